package talsaria.lwp.galaxys4dandelions;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The wallpaper's settings, read from the app's default SharedPreferences into static fields.
 */
public class App {
	public static boolean playSound = true;
	public static boolean prfSunshine = true;
	public static boolean prfWaterRipple = true;
	public static boolean prfSunrays = true;
	public static boolean prfBubbles = true;
	public static boolean isWatch = false;
	/** N of the background "gfx/bkgN.jpg". */
	public static int prfBkg = 0;
	/** Time the tap sound last played, in ms. */
	public static long lastPlayingSound = 0;

	/** Stores the defaults of the settings that have no value yet. */
	public static void OnStart(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		putDefault(prefs, editor, "playSound", true);
		putDefault(prefs, editor, "prfSunshine", true);
		putDefault(prefs, editor, "prfWaterRipple", true);
		putDefault(prefs, editor, "prfSunrays", true);
		putDefault(prefs, editor, "prfBubbles", true);
		putDefault(prefs, editor, "isWatch", false);
		if(!prefs.contains("prfBkg")){
			editor.putInt("prfBkg", 0);
		}
		editor.apply();
	}

	private static void putDefault(SharedPreferences prefs, SharedPreferences.Editor editor, String key, boolean value) {
		if(!prefs.contains(key)){
			editor.putBoolean(key, value);
		}
	}

	/** Reads the settings. It runs on every frame, so it only reads. */
	public static void getCommonOptions(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		playSound = prefs.getBoolean("playSound", true);
		prfSunshine = prefs.getBoolean("prfSunshine", true);
		prfWaterRipple = prefs.getBoolean("prfWaterRipple", true);
		prfSunrays = prefs.getBoolean("prfSunrays", true);
		prfBubbles = prefs.getBoolean("prfBubbles", true);
		isWatch = prefs.getBoolean("isWatch", false);
		prfBkg = prefs.getInt("prfBkg", 0);
	}
}
