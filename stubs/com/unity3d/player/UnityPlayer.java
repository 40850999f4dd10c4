// Stand-in for Unity's player: only the members this plug-in calls. Not Unity's code.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/** The running player activity; UnityPlayerActivity sets it when it is created. */
	public static Activity currentActivity;

	/** Hands a message to a game object's method; here it is logged under the tag "Unity". */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
