/*
 * Reports the device's position to a remote endpoint and then places a phone call. requestLocation
 * fills a RequestLISForm with the signed-in user's id, a network index derived from the current
 * operator code, and the coordinates. It sends the form as a GET query through
 * ApiClientImpl.sendRequest and, when the reply parses, either texts the coordinates or dials a
 * number. sendLocationBySms sends the text and then dials a support line. dialNumber starts a call
 * only if CALL_PHONE has already been granted.
 */
package hlt.tvis.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.RequestLISForm;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.response.StatusResponse;
import hlt.tvis.usersession.UserSession;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;

public class RequestLISManager
{
    public static RequestLISManager instance;
    public enum RequestLISType { kRequestLISTypeEmergency, kRequestLISTypeOperator, kRequestLISTypeVoicemail}

    public static void requestLocation(final Context context, final LocationImpl location)
    {
        if (instance == null)
        {
            instance = new RequestLISManager();
        }

        final RequestLISManager manager = instance;

        RequestLISForm form = new RequestLISForm();
        // UserSession must return a user here, because its userId is read directly.
        form.userId = UserSession.forContext(context).getUser().userId;
        form.cellId = 1;
        // network stays 0 when no operator code is available.
        form.network = 0;

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        String networkOperator = telephonyManager.getNetworkOperator();

        if (!networkOperator.equals(""))
        {
            // The code is the mcc followed by the mnc, so "12345" gives mcc 123 and mnc 45, and
            // parseInt drops leading zeros. Nothing here catches errors, so a string shorter than
            // three characters or one with non-digits throws.
            int mcc = Integer.parseInt(networkOperator.substring(0, 3));
            int mnc = Integer.parseInt(networkOperator.substring(3));

            // The network id is the position of the mnc in this list
            form.network = Arrays.asList(new Integer[]{-1, 1, 0, 18, 15, 99, 88, -1, -1, -1, -1}).indexOf(mnc);

            if (form.network == -1)
            {
                form.network = 0;
            }

            Log.i(RequestLISManager.class.getName(), "[RequestLISManager] mcc/mnc: " + mcc + "/" + mnc);
        }

        form.latitude = location.latitude;
        form.longitude = location.longitude;

        ApiClientImpl apiClient = ApiClientImpl.create();

        ApiClient.Listener listener = new ApiClient.Listener()
        {
            private final RequestLISType type = RequestLISType.kRequestLISTypeOperator;

            @Override
            public void onSuccess (String result)
            {
                try
                {
                    // If the reply is not valid JSON, the exception is only printed and no call or
                    // SMS follows.
                    StatusResponse response = new StatusResponse(result);

                    if (!response.ok && type == RequestLISType.kRequestLISTypeEmergency)
                    {
                        Log.i("RequestLISManager", "Force sending via sms");

                        sendLocationBySms(manager, context, location);
                    }
                    else
                    {
                        Log.i("RequestLISManager", "call out");

                        dialNumber(context, "5555,,82");
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so a failed request neither sends an SMS nor dials.
            @Override
            public void onError(String error)
            {
            }
        };

        // The coordinates are formatted with Locale.US to six decimals, so 13.7563 is sent as
        // "13.756300" on any device.
        String urlText = "https://203.0.113.67/service/lis/pending.php?action=insert&userid=" + form.userId
                + "&cellid=" + form.cellId
                + "&network=" + form.network
                + "&lat=" + String.format(Locale.US, "%.6f", form.latitude)
                + "&long=" + String.format(Locale.US, "%.6f", form.longitude);

        apiClient.sendRequest(urlText, null, listener);
    }

    public static void sendLocationBySms(RequestLISManager sender, Context context, LocationImpl location)
    {
        try
        {
            String messageText = String.format(Locale.getDefault(), "LIS %.6f %.6f", location.latitude, location.longitude);

            SmsManager smsManager = SmsManager.getDefault();

            // Any failure here, including a missing SMS permission, is only printed. The call
            // below is attempted either way.
            smsManager.sendTextMessage("5555", null, messageText, null, null);

            Toast.makeText(context, "Sending your location", Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String supportPhoneNumber = "5555,,81";

        dialNumber(context, supportPhoneNumber);
    }

    public static void dialNumber(Context context, String phoneNumber)
    {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent callIntent = new Intent(Intent.ACTION_CALL, uri);

        // NEW_TASK is required because the context may not be an Activity.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Without the permission the method returns silently and does not prompt the user.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        context.startActivity(callIntent);
    }
}
