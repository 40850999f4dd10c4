/*
 * Sends the device language to a Unity object as a short code, splitting Chinese into zh-Hant and
 * zh-Hans and mapping "in" to "id".
 */
package es.branobex;

import android.content.Context;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Language extends UnityPlayerActivity {
	public static void getLanguage(Context context, String gameObjectName, String functionName) {
		String lang = Locale.getDefault().toString();
		String[] language = lang.split("_");

		if (language.length > 1) {
			lang = language[0];
			if (lang.equals("zh")) {
				List<String> parts = Arrays.asList(language);
				// Chinese counts as Traditional for a Hant script tag, or for TW, HK or MO with no
				// Hans tag. For example, zh_TW gives zh-Hant and zh_CN gives zh-Hans.
				if (parts.contains("#Hant") || !parts.contains("#Hans") && language[1].matches("TW|HK|MO")) {
					lang = "zh-Hant";
				} else {
					lang = "zh-Hans";
				}
			}
		}

		if (lang.equals("in")) {
			lang = "id";
		}

		UnityPlayer.UnitySendMessage(gameObjectName, functionName, lang);
	}
}
