/*
 * Collects registration details from the form, checks them, and sends them to the user service in
 * the background. The register button hides the keyboard and passes the activity to the static
 * attemptRegistration. That method reads the fields and stops with a toast at the first failed
 * check. It then hashes the password, copies the current session user's token into a RegisterForm
 * and runs the API call off the UI thread. On the UI thread, a successful reply saves a new User
 * to the session and goes back, an error reply toasts its message, and no reply toasts a
 * connection error.
 */
package hlt.tvis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hlt.tvis.asynctask.AsyncTaskImpl;
import hlt.tvis.form.RegisterForm;
import hlt.tvis.framwork.ioc.ServiceLocator;
import hlt.tvis.response.RegisterResponse;
import hlt.tvis.secure.Secure;
import hlt.tvis.service.UserService;
import hlt.tvis.usersession.User;
import hlt.tvis.usersession.UserSession;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class RegisterController extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // add back arrow to toolbar
        getSupportActionBar().show();
        getSupportActionBar().setTitle(getResources().getString(R.string.register_title));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Button btnRegister = findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checked exceptions can only come from hashing the password; they are
                // printed, and that registration attempt ends with no message to the user.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    // getCurrentFocus is null when no view holds focus, and then there is no
                    // window token to hide the keyboard from, so that step is skipped.
                    if (view != null)
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    RegisterController.attemptRegistration(RegisterController.this);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        final Button btnBackToLogin = findViewById(R.id.btnBackToLogin);
        btnBackToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting the login screen keeps this screen off the back stack.
                Intent intent = new Intent(RegisterController.this, LoginController.class);
                startActivity(intent);
                finish();
            }
        });
    }

    // add back-arrow handler
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, acts as the back button, and
        // returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * A field counts as empty only when its text length is zero, so text made of spaces, such as "
     * ", passes as filled in.
     */
    public final boolean isEmpty(EditText text) {
        return text.equals("") || text.getText().length() == 0;
    }


    // repository registration attempt
    public static void attemptRegistration(final RegisterController controller) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // collect input
        EditText txtName = controller.findViewById(R.id.txtName);
        EditText txtPassword = controller.findViewById(R.id.txtPassword);
        EditText txtPasswordRe = controller.findViewById(R.id.txtPasswordRe);
        EditText txtEmail = controller.findViewById(R.id.txtEmail);
        EditText txtGender = controller.findViewById(R.id.txtGender);
        EditText txtPhone = controller.findViewById(R.id.txtPhone);
        EditText txtAddress = controller.findViewById(R.id.txtAddress);
        // All seven fields are required. The checks run in this order: empty fields, then the
        // phone number, then password match, and only the first failure is reported.
        if (controller.isEmpty(txtName) || controller.isEmpty(txtPassword) || controller.isEmpty(txtPasswordRe) || controller.isEmpty(txtEmail) || controller.isEmpty(txtGender) || controller.isEmpty(txtPhone) || controller.isEmpty(txtAddress)) {
            Toast toast = Toast.makeText(controller, controller.getString(R.string.user_empty), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // phone length validation
        boolean phoneValidation = txtPhone.getText().toString().length() != 10 || !PhoneNumberUtils.isGlobalPhoneNumber(txtPhone.getText().toString()) ;
        // The phone must be exactly 10 characters and accepted by
        // PhoneNumberUtils.isGlobalPhoneNumber. "0912345678" passes both checks, while "091 234
        // 5678" is 12 characters and fails the length check.
        if (phoneValidation) {
            Toast toast = Toast.makeText(controller, controller.getString(R.string.invalid_phone), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // password validation
        if (!txtPassword.getText().toString().equals(txtPasswordRe.getText().toString())) {
            // The two password entries are compared exactly, including case and surrounding
            // spaces.
            Toast toast = Toast.makeText(controller, controller.getString(R.string.invalid_password), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // generate register form
        RegisterForm form = new RegisterForm();
        form.name = txtName.getText().toString();
        // Only the SHA-1 hex digest of the password goes into the form.
        form.password = Secure.sha1Hex(txtPassword.getText().toString());
        form.email = txtEmail.getText().toString();
        form.gender = txtGender.getText().toString();
        form.phone = txtPhone.getText().toString();
        form.address = txtAddress.getText().toString();
        // carried over from the user of the current session
        form.token = UserSession.forContext(controller).getUser().token;

        // register
        final RegisterForm finalForm = form;

        // finalForm gives the anonymous task a final reference to the form, so both
        // runInBackground and onResult read the same values.
        AsyncTaskImpl<Void, Void, RegisterResponse> task = new AsyncTaskImpl<Void, Void, RegisterResponse>(controller) {
            @Override
            public RegisterResponse runInBackground(final Void... params) {
                RegisterResponse result = null;
                try {
                    // Any exception from the service lookup or the register call is printed and
                    // leaves result null, which onResult reports as a connection error.
                    UserService service = (UserService) ServiceLocator.instance.getService(UserService.class, "userService");
                    result = service.apiClient.register(finalForm);
                }catch (Exception e){
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            public void onResult(RegisterResponse result) {
                // No response when the request failed or timed out
                if (result == null) {
                    Toast.makeText(controller, controller.getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.success){

                    UserSession session = UserSession.forContext(controller);
                    // create user object
                    User obj = new User();
                    // The stored user gets only the name, the address and the token sent in the
                    // form, and is marked as not logged in.
                    obj.name = finalForm.name;
                    obj.address = finalForm.address;
                    obj.token = finalForm.token;
                    obj.loggedIn = false;
                    // save user object
                    session.saveUser(obj);
                    // back to parent
                    controller.onBackPressed();

                }else if (result.error != null){
                    // A reply that neither succeeds nor carries an error shows nothing.
                    Toast.makeText(controller, result.error.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        };

        task.execute();

    }

}
