/*
 * Schedules a one-time wake-up alarm from the current Unity activity and, when it fires, shows a
 * system notification built from the alarm's extras. startAlarm packs name, title and label into a
 * broadcast aimed at this receiver. onReceive reads title and label back to build the
 * notification, with the app's own icon.
 */
package es.branobex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * secondsFromNow is added to the current wall-clock time, so 60 sets the alert one minute
	 * ahead.
	 */
	public static void startAlarm(String name, String title, String label, int secondsFromNow) {
		Activity context = UnityPlayer.currentActivity;
		Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, secondsFromNow);
        long alertTime = cal.getTimeInMillis();

		AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("name", name);
        alarmIntent.putExtra("title", title);
        alarmIntent.putExtra("label", label);

        // Each alarm gets a request code from 1 to 10000, so its PendingIntent stays separate from
        // earlier ones built on the same intent rather than matching them.
        int random = (int)(Math.random() * 10000 + 1);

        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context,
                                                                    random,
                                                                    alarmIntent,
                                                                    0);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, alertTime, alarmPendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;
		try {
			// The app's icon comes from its own ApplicationInfo. If the lookup fails, no
			// notification is posted.
			ai = pm.getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA);
		} 
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		int iconId = ai.icon;


    	// One random value is both the tap intent's request code and the notification id, so
    	// separate alarms post separate notifications.
    	int random = (int)(Math.random() * 10000 + 1);

		NotificationCompat.Builder notif = new NotificationCompat.Builder(context)
			.setSmallIcon(iconId)
			.setTicker((String)bundle.get("title"))
			.setWhen(System.currentTimeMillis())
			.setContentTitle((String)bundle.get("title"))
			.setContentText((String)bundle.get("label"))
		    .setDefaults(Notification.DEFAULT_SOUND)
			.setAutoCancel(true);

        Intent notIntent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        if( notIntent != null ) {
           notIntent.addCategory(Intent.CATEGORY_LAUNCHER);
           // A tap relaunches the launcher activity, and FLAG_ONE_SHOT lets this pending intent
           // fire only once.
           PendingIntent contentIntent = PendingIntent.getActivity(context, random, notIntent, PendingIntent.FLAG_ONE_SHOT);
           notif.setContentIntent(contentIntent);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(random, notif.build());
	}

}
