/*
 * Sets up process-wide services when the application starts. It installs the service locator,
 * restores the saved interface language into the app's resources, registers a Picasso instance and
 * publishes the application context in a static field. getTracker builds one Google Analytics
 * tracker on its first call and returns that same tracker afterwards.
 */
package hlt.tvis.bootstrap;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import hlt.tvis.framwork.ioc.ServiceLocator;
import hlt.tvis.framwork.ioc.ServiceLocatorImpl;
import hlt.tvis.manager.UserLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Bootstrap extends Application
{
    /**
     * Null until onCreate finishes, because it is assigned as the last step there.
     */
    public static Context appContext;

    public Tracker tracker = null;

    /**
     * Synchronized so that two first calls made at the same time still create only one tracker.
     */
    public final synchronized Tracker getTracker()
    {
        if (this.tracker == null)
        {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);

            // The period is in seconds, so hits queued on the device are sent every 15 seconds.
            googleAnalytics.setLocalDispatchPeriod(15);

            this.tracker = googleAnalytics.newTracker("UA-XXXXXXXX-X");

            this.tracker.enableExceptionReporting(true);
            this.tracker.enableAdvertisingIdCollection(false);
            this.tracker.enableAutoActivityTracking(true);
        }

        return this.tracker;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();

        // Runs first so that later lookups reach ServiceLocatorImpl rather than the default
        // locator, which returns null.
        ServiceLocator.instance.setDelegate(new ServiceLocatorImpl());

        // Default User Language connection
        Context applicationContext = this.getApplicationContext();

        // The guard skips all language setup if an instance already exists.
        if (UserLanguage.instance == null)
        {
            UserLanguage userLanguage = new UserLanguage();
            UserLanguage.instance = userLanguage;
            userLanguage.editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
            userLanguage.context = applicationContext;

            // Display names of the supported languages
            List<String> languages = Arrays.asList("English", "\u0e44\u0e17\u0e22");
            CharSequence[] languageNames = languages.toArray(new CharSequence[languages.size()]);

            // A missing key reads as 1. The value 0 gives English and the locale "en". Any other
            // value, for example 1 or 5, gives Thai, and the stored value is rewritten to that
            // type's value, which is 1.
            int languageValue = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getInt("pref_settings_language", 1);

            UserLanguage.UserLanguageType type;

            if (languageValue == 0)
            {
                type = UserLanguage.UserLanguageType.kUserLanguageTypeEN;
            }
            else
            {
                type = UserLanguage.UserLanguageType.kUserLanguageTypeTH;
            }

            userLanguage.editor.putInt("pref_settings_language", type.value);
            // commit writes synchronously, so the normalised value is on disk before the locale is
            // applied.
            userLanguage.editor.commit();

            Locale locale = new Locale(type == UserLanguage.UserLanguageType.kUserLanguageTypeEN ? "en" : "th");

            DisplayMetrics displayMetrics = userLanguage.context.getResources().getDisplayMetrics();
            Configuration configuration = userLanguage.context.getResources().getConfiguration();
            // Pushing the changed configuration into the shared resources makes string lookups
            // through this context use the chosen locale.
            configuration.locale = locale;
            userLanguage.context.getResources().updateConfiguration(configuration, displayMetrics);
        }

        // Default Image Loader connection
        Picasso picasso = new Picasso.Builder(this).build();
        // Picasso accepts a singleton only once, so this must run before any other code asks
        // Picasso for its default instance.
        Picasso.setSingletonInstance(picasso);

        Bootstrap.appContext = getApplicationContext();
    }
}
