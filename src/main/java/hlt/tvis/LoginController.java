/*
 * Login screen whose submit button calls submitLogin through LoginSubmitListener. submitLogin
 * checks the two input fields and the session token from UserSession, and shows a toast when
 * something is missing. Otherwise it fills a LoginForm and runs a LoginTask with it.
 */
package hlt.tvis;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import hlt.tvis.base.BaseFragmentActivity;
import hlt.tvis.form.LoginForm;
import hlt.tvis.secure.Secure;
import hlt.tvis.usersession.UserSession;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class LoginController extends BaseFragmentActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Static so the listener can call it with the controller; the controller is used both to find
     * the views and as the context for the toasts and the task.
     */
    public static void submitLogin(LoginController controller) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        EditText username = (EditText) controller.findViewById(R.id.input_email);
        EditText password = (EditText) controller.findViewById(R.id.input_password);
        String token = UserSession.forContext(controller).getUser().token;
        // Emptiness is decided by the fields' text length; an empty username or password shows the
        // invalid-form message before the token is checked.
        if (username.equals("") || username.getText().length() == 0 || password.equals("") || password.getText().length() == 0) {
            Toast.makeText(controller, controller.getString(R.string.message_invalid_form), Toast.LENGTH_SHORT).show();
        } else if (token.equals("") || token.length() == 0) {
            Toast.makeText(controller, controller.getString(R.string.error_not_connect), Toast.LENGTH_SHORT).show();
        } else {
            LoginForm login = new LoginForm();
            // Only the value returned by Secure.sha1Hex for the password goes into the form, never
            // the typed text.
            login.password = Secure.sha1Hex(password.getText().toString());
            login.username = username.getText().toString();
            login.token = token;
            LoginTask connectTask = new LoginTask(controller, controller, login);
            connectTask.execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setIcon(R.drawable.logo_github);
        getSupportActionBar().setTitle(getResources().getString(R.string.login_title));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.login_submit).setOnClickListener(new LoginSubmitListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
