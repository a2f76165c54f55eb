/*
 * Sets each activity's locale from the saved language before the activity exists, by wrapping its
 * base context.
 */
package base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import data.AppPreferences;

/**
 * Every screen shows its resources in the language saved in AppPreferences.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The current configuration is copied so only the locale changes; every other setting
        // stays as the device has it.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(new Locale(AppPreferences.Companion.getInstance().getLanguage()));
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }
}
