/*
 * Checks the alarm path from start to finish. startAlarm schedules one RTC_WAKEUP alarm whose
 * PendingIntent targets AlarmReceiver. Firing that alarm posts an auto-cancelling notification,
 * and tapping the notification opens the Unity activity. A second test shows that a context whose
 * package cannot be resolved posts no notification.
 */
package es.branobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.ContextWrapper;
import android.content.Intent;

import com.unity3d.player.UnityPlayerNativeActivity;

import es.branobex.shakeit.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

public class AlarmReceiverTest extends AppTest {
	@Test
	public void alarmPostsNotificationThatOpensTheGame() throws Exception {
		Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		long now = System.currentTimeMillis();
		AlarmReceiver.startAlarm("daily", "Title", "Label", 60);

		List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		ScheduledAlarm alarm = alarms.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The delay of 60 must put the trigger 60000 ms after now, so it is read as seconds. The
		// 2000 ms tolerance covers the time between reading the clock and scheduling.
		assertEquals(now + 60000, alarm.getTriggerAtMs(), 2000);
		Intent saved = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), saved.getComponent().getClassName());
		assertEquals("daily", saved.getStringExtra("name"));

		// Sending the saved PendingIntent delivers the broadcast to AlarmReceiver. posted() then
		// idles the main looper so the resulting notification is counted.
		alarm.operation.send();
		List<Notification> posted = posted();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Label", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.app_icon, n.icon);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

		n.contentIntent.send();
		idle();
		assertEquals(UnityPlayerNativeActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unreadablePackagePostsNothing() {
		// This context reports a package that is not installed, so any lookup of its own package
		// info fails. The test requires that nothing is posted in that case.
		ContextWrapper uninstalled = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "not.installed";
			}
		};
		new AlarmReceiver().onReceive(uninstalled, new Intent().putExtra("title", "Title"));
		assertTrue(posted().isEmpty());
	}
}
