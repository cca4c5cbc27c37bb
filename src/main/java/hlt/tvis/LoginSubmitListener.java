/*
 * Handles the login button. If a view has focus, it first hides the soft keyboard, then hands the
 * login off to LoginController.submitLogin.
 */
package hlt.tvis;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

class LoginSubmitListener implements View.OnClickListener {
    public final LoginController controller;

    public LoginSubmitListener(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) this.controller.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = this.controller.getCurrentFocus();
            // getCurrentFocus can be null when nothing is focused, so the keyboard is hidden only
            // when a focused view can give a window token.
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // submitLogin can throw the two checked exceptions caught below, and they are only
            // printed to the log.
            LoginController.submitLogin(this.controller);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
