package es.branobex;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

public class LanguageTest extends AppTest {
	/**
	 * The locale is captured at construction and restored after each test, because
	 * Locale.setDefault changes JVM-wide state that later tests would inherit.
	 */
	private final Locale before = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(before);
	}

	private String sentFor(Locale locale) {
		Locale.setDefault(locale);
		Language.getLanguage(UnityPlayer.currentActivity, "GameManager", "OnLanguage");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		// The newest log entry is this call's message; earlier entries come from earlier sentFor
		// calls.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void sendsTheLanguageToUnity() {
		Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		assertEquals("GameManager.OnLanguage(en)", sentFor(Locale.US));
		assertEquals("GameManager.OnLanguage(fr)", sentFor(new Locale("fr")));
		// Chinese is split by script. Simplified Chinese must give zh-Hans, while Traditional
		// Chinese and zh-Hant-HK must give zh-Hant.
		assertEquals("GameManager.OnLanguage(zh-Hans)", sentFor(Locale.SIMPLIFIED_CHINESE));
		assertEquals("GameManager.OnLanguage(zh-Hant)", sentFor(Locale.TRADITIONAL_CHINESE));
		assertEquals("GameManager.OnLanguage(zh-Hant)", sentFor(Locale.forLanguageTag("zh-Hant-HK")));
	}
}
