package hlt.tvis;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

class LoginController$1 implements View.OnClickListener {
    public final LoginController controller;

    public LoginController$1(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) this.controller.getSystemService("input_method");
            View focusedView = this.controller.getCurrentFocus();
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 2);
            }
            LoginController.submitLogin(this.controller);
        } catch (UnsupportedEncodingException uexe) {
            uexe.printStackTrace();
        } catch (NoSuchAlgorithmException nsaexe) {
            nsaexe.printStackTrace();
        }
    }
}
