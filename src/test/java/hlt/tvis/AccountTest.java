/*
 * Drives RegisterController and LoginController under Robolectric, clicking their buttons and
 * reading the latest toast to check the order of validation. It then checks what backend.users
 * recorded and what UserSession keeps after login. Server replies arrive through the main looper,
 * so the tests wait for results with waitFor instead of asserting right after a click.
 */
package hlt.tvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.preference.PreferenceManager;

import hlt.tvis.secure.Secure;
import hlt.tvis.usersession.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: registering and logging in. */
public class AccountTest extends AppTestBase {

    /**
     * Puts the text into the EditText with that id.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerChecksItsFieldsThenRegistersAndTheUserLogsIn() throws Exception {
        RegisterController register = Robolectric.buildActivity(RegisterController.class).setup().get();
        register.findViewById(R.id.btnRegister).performClick();
        // With the form empty, the first check fails on the user field.
        assertEquals(register.getString(R.string.user_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.txtName, "สมชาย");
        type(register, R.id.txtPassword, "secret1");
        type(register, R.id.txtPasswordRe, "secret2");
        type(register, R.id.txtEmail, "somchai@example.com");
        type(register, R.id.txtGender, "ชาย");
        type(register, R.id.txtPhone, "081234567");
        type(register, R.id.txtAddress, "Bangkok");
        register.findViewById(R.id.btnRegister).performClick();
        // A nine-digit phone number is rejected before the passwords are compared.
        assertEquals(register.getString(R.string.invalid_phone), ShadowToast.getTextOfLatestToast());
        type(register, R.id.txtPhone, "0812345678");
        register.findViewById(R.id.btnRegister).performClick();
        // With ten digits the phone passes, so the mismatched passwords are reported next.
        assertEquals(register.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        type(register, R.id.txtPasswordRe, "secret1");
        register.findViewById(R.id.btnRegister).performClick();
        // The activity finishes once the server accepts the registration.
        waitFor("registered", register::isFinishing);
        // The server receives the SHA-1 hex of the password, not the typed text.
        assertEquals(Secure.sha1Hex("secret1"), backend.users.get("somchai@example.com").getString("password"));
        assertEquals("สมชาย", backend.users.get("somchai@example.com").getString("name"));

        LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        login.findViewById(R.id.login_submit).performClick();
        assertEquals(login.getString(R.string.message_invalid_form), ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_email, "somchai@example.com");
        type(login, R.id.input_password, "wrong");
        login.findViewById(R.id.login_submit).performClick();
        // A wrong password brings back the server's refusal text and keeps the activity open.
        waitFor("refusal", () -> "ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        type(login, R.id.input_password, "secret1");
        login.findViewById(R.id.login_submit).performClick();
        waitFor("logged in", login::isFinishing);
        // A successful login sets the isregistered flag and stores the email as username, along
        // with the phone given at registration.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(login).getBoolean("usersession_key_isregistered", false));
        assertEquals("somchai@example.com", UserSession.forContext(login).getUser().username);
        assertEquals("0812345678", UserSession.forContext(login).getUser().phone);
    }

    @Test
    public void aFailedRegisterSaysSoAndReservedCharactersArriveAsTyped() throws Exception {
        RegisterController register = Robolectric.buildActivity(RegisterController.class).setup().get();
        type(register, R.id.txtName, "Nok & Noi");
        type(register, R.id.txtPassword, "secret1");
        type(register, R.id.txtPasswordRe, "secret1");
        type(register, R.id.txtEmail, "nok@example.com");
        type(register, R.id.txtGender, "หญิง");
        type(register, R.id.txtPhone, "0812345678");
        type(register, R.id.txtAddress, "Bangkok");
        // The register endpoint now answers 503 with an empty body.
        backend.replies.put("accounts.example/user/api.php", new Object[]{"text/plain", "", "503 Service Unavailable"});
        register.findViewById(R.id.btnRegister).performClick();
        // That failure shows the connection-error toast and leaves the form open for a retry.
        waitFor("failure", () -> register.getString(R.string.error_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // Clearing the set replies lets the retry get the normal answer.
        backend.replies.clear();
        register.findViewById(R.id.btnRegister).performClick();
        waitFor("registered", register::isFinishing);
        // The & in the name arrives unchanged instead of splitting the submitted fields.
        assertEquals("Nok & Noi", backend.users.get("nok@example.com").getString("name"));
    }
}
