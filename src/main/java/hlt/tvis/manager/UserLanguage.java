/*
 * Static holder, filled in Bootstrap.onCreate, for the app context and a preferences editor. Each
 * type's value is the int saved as the language preference.
 */
package hlt.tvis.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class UserLanguage
{
    public static UserLanguage instance;

    public Context context;
    public SharedPreferences.Editor editor;

    public enum UserLanguageType
    {
        kUserLanguageTypeEN (0),
        kUserLanguageTypeTH (1);

        public final int value;

        UserLanguageType(int value)
        {
            this.value = value;
        }
    }

}
