/*
 * Reads and writes the signed-in user through the default SharedPreferences of the held context,
 * one key per User field. getUser also creates the install token: it stores a random UUID the
 * first time it finds none and returns that same value afterwards. saveUser writes every field
 * except the token, so saving a user never replaces the token.
 */
package hlt.tvis.usersession;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.UUID;

/**
 * The signed-in user, kept in the default shared preferences. The token is this install's own id,
 * made once.
 */
public class UserSession {

    public final Context context;

    public UserSession(Context context) {
        this.context = context;
    }

    public static UserSession forContext(Context context) {
        // Wraps the application context instead of the caller's, so a session built from an
        // activity does not hold that activity.
        return new UserSession(context.getApplicationContext());
    }

    public final User getUser() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String token = preferences.getString("usersession_key_token", "");
        // An absent or empty stored token gets a new UUID, and commit writes it synchronously, so
        // a call right after this one reads the same token.
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("usersession_key_token", token).commit();
        }
        User user = new User();
        user.token = token;
        // loggedIn is read from the isregistered key and name from the firstname key; saveUser
        // writes the same pairs.
        user.loggedIn = preferences.getBoolean("usersession_key_isregistered", false);
        user.userId = preferences.getString("usersession_key_userid", "");
        user.username = preferences.getString("usersession_key_username", "");
        user.name = preferences.getString("usersession_key_firstname", "");
        user.lastname = preferences.getString("usersession_key_lastname", "");
        user.phone = preferences.getString("usersession_key_phone", "");
        user.email = preferences.getString("usersession_key_email", "");
        user.address = preferences.getString("usersession_key_address", "");
        user.verified = preferences.getBoolean("usersession_key_verify", false);
        return user;
    }

    public final void saveUser(User user) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("usersession_key_isregistered", user.loggedIn)
                .putString("usersession_key_userid", user.userId)
                .putString("usersession_key_username", user.username)
                .putString("usersession_key_firstname", user.name)
                .putString("usersession_key_lastname", user.lastname)
                .putString("usersession_key_phone", user.phone)
                .putString("usersession_key_email", user.email)
                .putString("usersession_key_address", user.address)
                .putBoolean("usersession_key_verify", user.verified)
                .commit();
    }
}
