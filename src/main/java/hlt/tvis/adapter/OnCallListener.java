/*
 * Click handler that opens a titleless call dialog for one contact held in JSON. It shows
 * "name_th" as the heading, "name_en" and "phoneNumber" in the inbound section, and hides the
 * outbound section. The confirm button places a direct call when CALL_PHONE is granted and
 * otherwise requests the permission; both buttons dismiss the dialog. The window is stretched to
 * full width before the dialog is shown on the UI thread.
 */
package hlt.tvis.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OnCallListener implements View.OnClickListener {

    public final Context context;
    public final JSONObject info;
    public final Typeface typeface;
    /**
     * Set during onClick and read later by the confirm handler. It stays null if a JSON read fails
     * before it is assigned.
     */
    public String phoneNumber;

    /**
     * The context has to be an Activity, because it is cast for showMessage, requestPermissions
     * and runOnUiThread.
     */
    public OnCallListener(Activity context, JSONObject info) {
        this.context = context;
        this.info = info;
        this.typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.LOC_FONT));
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call);

        // One missing key stops the remaining fields from being filled. The error message appears
        // and the dialog is still shown with partial content.
        try {
            TextView ttName = dialog.findViewById(R.id.nameroads);
            ttName.setTypeface(this.typeface);
            ttName.setText(this.info.getString("name_th"));
            this.phoneNumber = this.info.getString("phoneNumber");
            LinearLayout outView = dialog.findViewById(R.id.OutView);
            outView.setVisibility(View.GONE);
            TextView inLabelView = dialog.findViewById(R.id.inlable);
            TextView inNumView = dialog.findViewById(R.id.in_num);
            inLabelView.setText(this.info.getString("name_en"));
            inLabelView.setTypeface(this.typeface);
            inNumView.setText(this.phoneNumber);
            inNumView.setTypeface(this.typeface);
        } catch (JSONException e) {
            TVISUtils.showMessage((Activity) this.context, this.context.getString(R.string.LB_ERROR2));
            e.printStackTrace();
        }


        View btn_cancel = dialog.findViewById(R.id.CancelCall);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        View btn_save = dialog.findViewById(R.id.SaveCall);
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Context context = OnCallListener.this.context;
                String phoneLabel = OnCallListener.this.phoneNumber;
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number becomes a tel: URI, for example "1197" gives "tel:1197". If
                // phoneNumber was never set, the URI becomes "tel:null".
                callIntent.setData(Uri.parse("tel:" + phoneLabel));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    // Without the permission, no call is placed. The result arrives at the
                    // activity under this request code, and nothing in this handler retries the
                    // call after permission is granted.
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            new String[]{Manifest.permission.CALL_PHONE},
                            7777);
                } else {
                    context.startActivity(callIntent);
                }
                dialog.dismiss();

            }
        });

        // The current window attributes are copied first so that only width and height change and
        // every other window setting is kept.
        WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
        lParams.copyFrom(dialog.getWindow().getAttributes());
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lParams);
        ((Activity)this.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }
}
