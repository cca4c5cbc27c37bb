/*
 * Performs HTTP calls with OkHttp, each routed through Firebase Performance's wrapper, in two
 * styles. The three interface methods build a GET query string from a form, block in fetchContent,
 * and pass the body text to a response constructor. That text is null unless the status was 200.
 * sendRequest instead queues the call and reports through an ApiClient.Listener, posting a form
 * body when one is given. fetchSocialId, searchPlace and geocodeAddress only build requests for
 * it. Every request creates its own OkHttpClient.
 */
package hlt.tvis.client;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hlt.tvis.form.DisasterForm;
import hlt.tvis.form.LoginForm;
import hlt.tvis.form.RegisterForm;
import hlt.tvis.form.SocialViewerForm;
import hlt.tvis.response.DisasterResponse;
import hlt.tvis.response.LoginResponse;
import hlt.tvis.response.RegisterResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;

public class ApiClientImpl implements ApiClient
{
    public final String tag = this.getClass().getSimpleName();

    public static ApiClientImpl create()
    {
        return new ApiClientImpl();
    }

    //
    // ApiClient protocol
    //

    @Override
    public final LoginResponse login(LoginForm form) throws UnsupportedEncodingException, JSONException
    {
        // The token is form-encoded with URLEncoder, which turns a space into '+'. The other
        // fields use Uri.encode, which gives "%20". Both escape '&' and '=', so a value cannot
        // split the query.
        String token = URLEncoder.encode(form.token, "UTF-8");
        String url = "https://accounts.example/user/api.php?method=login&username=" + Uri.encode(form.username) + "&password=" + Uri.encode(form.password) + "&token=" + token + "&from=android";

        String content = this.fetchContent(url);

        LoginResponse result = new LoginResponse(content);

        return result;
    }

    @Override
    public final DisasterResponse fetchDisasters(DisasterForm form) throws ParseException, JSONException
    {
        // The numbers are concatenated through their toString, which always uses '.' as the
        // decimal point, so 13.75 becomes "13.75" whatever the device locale.
        String url = "http://hazards.example/api/api.hazards.php?latitude=" + form.location.latitude + "&longitude=" + form.location.longitude + "&rad=" + form.radius + "&limit=" + form.limit + "&from=android";

        String content = this.fetchContent(url);

        // If fetchContent failed, null is handed to the DisasterResponse constructor.
        DisasterResponse result = new DisasterResponse(content);

        return result;
    }

    @Override
    public final RegisterResponse register(RegisterForm form) throws UnsupportedEncodingException, JSONException
    {
        String token = URLEncoder.encode(form.token, "UTF-8");

        String url = "https://accounts.example/user/api.php?method=register&username=" + Uri.encode(form.username) + "&password=" + Uri.encode(form.password) + "&name=" + Uri.encode(form.name) +
                "&lastname=" + Uri.encode(form.lastname) + "&phone=" + Uri.encode(form.phone) + "&email=" + Uri.encode(form.email) + "&token=" + token + "&from=android";

        String content = this.fetchContent(url);

        RegisterResponse result = new RegisterResponse(content);

        return result;
    }

    //
    // Common functions
    //

    public final String fetchContent(String urlText)
    {
        String result = null;

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(urlText).build();

        try
        {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

            int responseCode = response.code();

            // Only exactly 200 counts as success. Any other code, such as 201 or 404, is logged
            // and null is returned.
            if (responseCode == 200)
            {
                // string() reads the whole body and closes the response.
                result = response.body().string();

                Log.d(this.tag, "getContent: result = " + result);
            }
            else
            {
                Log.e(this.tag, "getContent: response = null or response.code = " + responseCode);
                // Closing releases the connection when the body is not read.
                response.close();
            }
        }
        catch (IOException e)
        {
            // A network failure also leaves result null, so callers see the same null as for a bad
            // status.
            e.printStackTrace();
        }

        return result;
    }

    public final void sendRequest(String urlText, RequestBody requestBody, final Listener listener) {
        OkHttpClient client = new OkHttpClient();

        Request request;

        // A non-null body makes the request a POST; otherwise it is a GET.
        if (requestBody != null)
        {
            request = new Request.Builder().url(urlText).post(requestBody).build();

            String postParameters = "did not work";

            try
            {
                // Serialises the body into a throwaway buffer only for the debug log. If that
                // fails, the log shows the fallback text instead.
                Request requestCopy = request.newBuilder().build();
                Buffer buffer = new Buffer();
                requestCopy.body().writeTo(buffer);
                postParameters = buffer.readUtf8();
            } catch (IOException e) { }


            Log.d(this.tag, "getContent: " + urlText + "?" + postParameters);
        }
        else
        {
            request = new Request.Builder().url(urlText).build();

            Log.d(this.tag, "getContent: " + urlText);
        }

        // enqueue returns at once. The callbacks below run on an OkHttp background thread, so a
        // listener that touches the UI must switch threads itself.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                e.printStackTrace();

                // The exception's details are not passed on; the listener gets only a fixed
                // message.
                listener.onError("error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                int responseCode = response.code();

                if (responseCode == 200)
                {
                    String result = response.body().string();

                    Log.d(tag, "getContent: result = " + result);

                    listener.onSuccess(result);
                }
                else
                {
                    Log.e(tag, "getContent: response.code = " + responseCode);
                    response.close();

                    // The message carries the status code, for example "response.code = 404".
                    listener.onError("response.code = " + responseCode);
                }
            }
        });
    }

    public final void fetchSocialId(SocialViewerForm socialViewerForm, final Listener listener)
    {
        String url = "http://feeds.example/api.feeds.php";

        // The coordinates are turned to text with String.valueOf, so 13.7563 is sent as "13.7563".
        FormBody requestBody = new FormBody.Builder()
                .add("method", "get_social_id")
                .add("id", socialViewerForm.id)
                .add("lat", String.valueOf(socialViewerForm.latitude))
                .add("lng", String.valueOf(socialViewerForm.longitude))
                .build();

        this.sendRequest(url, requestBody, listener);
    }

    public final void searchPlace (String query, final Listener listener)
    {
        // Only spaces are escaped, so "coffee near me" becomes "coffee%20near%20me". Other
        // characters go into the URL as given.
        String urlText = "https://maps.googleapis.com/maps/api/place/textsearch/json?query=" + query.replaceAll(" ", "%20") +
                "&key=YOUR_API_KEY";

        this.sendRequest(urlText, null, listener);
    }

    public final void geocodeAddress (String addressText, final Listener listener)
    {
        // addressText is inserted with no encoding, so the caller must pass text that is already
        // safe to place in a query.
        String urlText = "https://maps.googleapis.com/maps/api/geocode/json?address=" + addressText + "&sensor=true" +
                "&key=YOUR_API_KEY";

        this.sendRequest(urlText, null, listener);
    }
}
