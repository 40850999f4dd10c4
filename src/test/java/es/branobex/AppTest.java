package es.branobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Runs a test against the app as its manifest joins it. Robolectric creates App, and so initializes
 * Parse, for each test in one JVM, where a device does it once a process: its plug-ins are reset after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final Application app = RuntimeEnvironment.getApplication();

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every notification the app has posted, once the main looper has run what was sent. */
	protected List<Notification> posted() {
		idle();
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	@After
	public void resetParse() throws Exception {
		Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
	}
}
