package es.branobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The start: plays the Unity game's part, and the push's, against the app as its manifest joins it,
 * and prints what each job does. Run with: mvn -q test -Dtest=UnityHostExample
 */
public class UnityHostExample extends AppTest {
	/**
	 * Holds the notifications already printed and tapped; posted() returns every notification so
	 * far.
	 */
	private final Set<Notification> seen = new HashSet<>();

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// This is null if the manifest declares no launcher activity; passing it starts the
		// activity as a launcher would.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(UnityPlayerNativeActivity.class, launch).setup();
		System.out.println("== Unity started " + UnityPlayer.currentActivity);

		System.out.println("== Device language");
		Language.getLanguage(UnityPlayer.currentActivity, "GameManager", "OnLanguage");

		System.out.println("== Local notification");
		AlarmReceiver.startAlarm("daily", "Shake it!", "Your daily shake is waiting", 60);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		System.out.println("alarm at " + new Date(alarm.getTriggerAtMs()) + " (now " + new Date() + "), extras "
				+ shadowOf(alarm.operation).getSavedIntent().getExtras());
		alarm.operation.send();
		tapNew();

		System.out.println("== Parse push");
		Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("com.parse.Data", "{\"alert\":\"A new level is out\",\"title\":\"Shake it\"}");
		app.sendBroadcast(push);
		tapNew();
	}

	/** Prints each newly posted notification, taps it and prints the activity that the tap starts. */
	private void tapNew() throws Exception {
		for (Notification n : posted()) {
			// Set.add returns false for a notification handled by an earlier call, which is then
			// skipped.
			if (!seen.add(n)) {
				continue;
			}
			System.out.println("posted: title " + n.extras.getString(Notification.EXTRA_TITLE) + ", text "
					+ n.extras.getString(Notification.EXTRA_TEXT) + ", icon 0x" + Integer.toHexString(n.icon)
					+ " (R.drawable.app_icon 0x" + Integer.toHexString(es.branobex.shakeit.R.drawable.app_icon) + ")");
			n.contentIntent.send();
			// This runs what the send queued on the main looper before the started activity is
			// read.
			idle();
			Intent started = shadowOf(app).getNextStartedActivity();
			System.out.println("tap opens " + started.getComponent().getClassName() + ", extras "
					+ started.getExtras() + ", flags 0x" + Integer.toHexString(started.getFlags()));
		}
	}
}
