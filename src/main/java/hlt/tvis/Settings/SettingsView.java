/*
 * Display calls the settings presenter makes on its screen, plus its context.
 */
package hlt.tvis.Settings;

import android.content.Context;

public interface SettingsView {

    void setRadiusText(String text);

    Context getContext();

    void setRegisterStatus(String text);

    void setTextCount(String text);

    void setImageCount(String text);
}
