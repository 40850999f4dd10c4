package es.branobex.shakeit;

/** Permission names declared in the application manifest. */
public final class Manifest {
    public static final class permission {
        /**
         * Must match the permission declared in the application manifest.
         */
        public static final String C2D_MESSAGE = "es.branobex.shakeit.permission.C2D_MESSAGE";
    }
}
