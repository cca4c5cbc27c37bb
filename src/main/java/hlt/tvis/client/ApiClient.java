/*
 * Contract for the blocking account and hazard calls, plus the callback type used for asynchronous
 * requests.
 */
package hlt.tvis.client;

import hlt.tvis.form.DisasterForm;
import hlt.tvis.form.LoginForm;
import hlt.tvis.form.RegisterForm;
import hlt.tvis.response.DisasterResponse;
import hlt.tvis.response.LoginResponse;
import hlt.tvis.response.RegisterResponse;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import org.json.JSONException;

public interface ApiClient
{
    /**
     * Receives exactly one of the two calls for each asynchronous request, on whatever thread
     * delivers the response.
     */
    interface Listener
    {
        void onSuccess(String result);
        void onError(String message);
    }

    LoginResponse login(LoginForm form) throws UnsupportedEncodingException, JSONException;

    DisasterResponse fetchDisasters(DisasterForm form) throws ParseException, JSONException;

    RegisterResponse register(RegisterForm form) throws UnsupportedEncodingException, JSONException;
}
