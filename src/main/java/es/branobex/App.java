/*
 * Initializes Parse when the application process starts. The server URL comes from the manifest's
 * meta-data, and the Builder supplies the other keys.
 */
package es.branobex;

import android.app.Application;
import android.content.pm.PackageManager;

import com.parse.Parse;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The Builder reads com.parse.APPLICATION_ID and com.parse.CLIENT_KEY from the manifest.
		try {
			// If the package lookup throws NameNotFoundException, the trace is printed and
			// Parse.initialize is skipped.
			String server = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.parse.SERVER_URL");
			Parse.initialize(new Parse.Configuration.Builder(this).server(server).build());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
