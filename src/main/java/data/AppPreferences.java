/*
 * Wraps the private app_preferences SharedPreferences file with typed getters and setters for two
 * keys. Companion.init must run once before getInstance, which returns null until then. init keeps
 * the application context, so no activity is held, and calling init again replaces the instance.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings: whether the app is opened for the first time, and the chosen language.
 */
public final class AppPreferences {
    public static final Companion Companion = new Companion();
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_LANGUAGE = "language";
    private static AppPreferences instance;

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** True until the tutorial is finished once. */
    public boolean isFirstOpen() {
        return prefs.getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setFirstLaunch(boolean firstOpen) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read that follows already sees the new value.
        prefs.edit().putBoolean(KEY_FIRST_OPEN, firstOpen).apply();
    }

    /** Language code, English until one is chosen. */
    public String getLanguage() {
        return prefs.getString(KEY_LANGUAGE, "en");
    }

    public void setLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public void init(Context context) {
            instance = new AppPreferences(context.getApplicationContext());
        }

        public AppPreferences getInstance() {
            return instance;
        }
    }
}
