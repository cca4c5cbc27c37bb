/*
 * Performs the login request with the form and acts on the LoginResponse. runInBackground gets the
 * user service from the ServiceLocator and calls its API client's login. onResult then saves the
 * returned user and leaves the screen, or shows a toast.
 */
package hlt.tvis;

import android.content.Context;
import android.widget.Toast;

import hlt.tvis.asynctask.AsyncTaskImpl;
import hlt.tvis.form.LoginForm;
import hlt.tvis.framwork.ioc.ServiceLocator;
import hlt.tvis.response.LoginResponse;
import hlt.tvis.service.UserService;
import hlt.tvis.usersession.UserSession;

class LoginTask extends AsyncTaskImpl<Void, Void, LoginResponse> {
    public final LoginController controller;
    public final LoginForm form;

    public LoginTask(LoginController controller, Context context, LoginForm form) {
        super(context);
        this.controller = controller;
        this.form = form;
    }

    @Override
    public final LoginResponse runInBackground(Void... params) {
        try {
            // Any exception here is caught and turned into null, including a failed lookup, a
            // wrong cast or a failed request. onResult reports that null as a connection error.
            UserService service = (UserService) ServiceLocator.instance.getService(UserService.class, "userService");
            return service.apiClient.login(this.form);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onResult(LoginResponse result) {
        // No response when the request failed
        if (result == null) {
            Toast.makeText(this.controller, this.controller.getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // The user is saved before onBackPressed, so the session is stored before the screen is
        // left. A failed result with a null error shows nothing.
        if (result.success) {
            UserSession.forContext(this.controller).saveUser(result.user);
            this.controller.onBackPressed();
        } else if (result.error != null) {
            Toast.makeText(this.controller, result.error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
