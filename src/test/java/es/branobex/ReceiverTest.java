/*
 * Checks that a Parse push broadcast to this package posts a notification. Tapping it must start
 * the Unity activity in a new task, carrying the push JSON unchanged under com.parse.Data.
 */
package es.branobex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Test;

public class ReceiverTest extends AppTest {
	@Test
	public void openedPushStartsTheGameWithItsData() throws Exception {
		String data = "{\"alert\":\"Alert\",\"title\":\"Title\"}";
		app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("com.parse.Data", data));
		Notification n = posted().get(0);

		n.contentIntent.send();
		idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(UnityPlayerNativeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(data, started.getStringExtra("com.parse.Data"));
		// Comparing the whole flag set requires FLAG_ACTIVITY_NEW_TASK to be the only flag on the
		// started intent.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
	}
}
