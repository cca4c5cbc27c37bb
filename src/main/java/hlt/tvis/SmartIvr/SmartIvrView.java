/*
 * Calls the presenter uses to reach the screen: its context and the phone field.
 */
package hlt.tvis.SmartIvr;

import android.content.Context;

interface SmartIvrView {

    Context getContext();

    String getInputText();

    void setInputText(String phoneNumber);
}
