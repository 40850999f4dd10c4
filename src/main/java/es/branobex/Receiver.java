/*
 * Handles taps on Parse push notifications by recording the app open, then starting the Unity
 * native activity in a new task with the push's extras.
 */
package es.branobex;

import android.content.Context;
import android.content.Intent;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.unity3d.player.UnityPlayerNativeActivity;

public class Receiver extends ParsePushBroadcastReceiver {

	@Override
	public void onPushOpen(Context context, Intent intent) {
		ParseAnalytics.trackAppOpenedInBackground(intent);		
		Intent i = new Intent(context, UnityPlayerNativeActivity.class);
		i.putExtras(intent.getExtras());
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
