/*
 * Click handler that opens a titleless call dialog for a JSON entry with a "name" heading and
 * optional "in" and "out" numbers. Each section appears only when its key is present and is hidden
 * otherwise. The confirm button dials a URI built from the MP_InstantCall string followed by the
 * entry's "id", but only when CALL_PHONE is already granted. Cancel and confirm both dismiss the
 * dialog, which is widened to full width and shown on the UI thread.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OnYellowPagesRoadAdapterCallListener implements View.OnClickListener {

    public final JSONObject info;
    public final Context context;
    public final Typeface typeface;
    /**
     * Both default to empty so the confirm handler never reads null. If "id" is missing, the
     * dialed URI is the prefix alone.
     */
    public String id = "";
    public String name = "";

    public OnYellowPagesRoadAdapterCallListener(Context context, JSONObject info) {
        this.context = context;
        this.info = info;
        this.typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.LOC_FONT));
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call);
        // "id" and "name" are read first, so if either is missing nothing else is set up. The
        // error message appears, and both sections keep their layout defaults.
        try {
            this.id = info.getString("id");
            this.name = info.getString("name");

            TextView ttNameView = dialog.findViewById(R.id.nameroads);
            ttNameView.setTypeface(typeface);
            ttNameView.setText(name);

            LinearLayout inView = dialog.findViewById(R.id.InView);
            LinearLayout outView = dialog.findViewById(R.id.OutView);

            TextView inLabelView = dialog.findViewById(R.id.inlable);
            TextView inNumView = dialog.findViewById(R.id.in_num);
            TextView outLabelView = dialog.findViewById(R.id.outlable);
            TextView outNumView = dialog.findViewById(R.id.out_num);

            // The label and number get the font only when their section is shown, because a hidden
            // section is never drawn.
            if (info.has("in")) {
                inNumView.setText(info.getString("in"));
                inLabelView.setTypeface(typeface);
                inNumView.setTypeface(typeface);
            } else {
                inView.setVisibility(View.GONE);
            }

            if (info.has("out")) {
                outNumView.setText(info.getString("out"));
                outLabelView.setTypeface(typeface);
                outNumView.setTypeface(typeface);
            } else {
                outView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            TVISUtils.showMessage((Activity) context, context.getString(R.string.LB_ERROR2));
            e.printStackTrace();
        }

        Button btn_cancel = dialog.findViewById(R.id.CancelCall);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        ImageView btn_save = dialog.findViewById(R.id.SaveCall);
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Context context = OnYellowPagesRoadAdapterCallListener.this.context;
                // The dialed number comes from "id", not from the displayed "in" or "out" numbers.
                // For example, an id of "15" is appended directly after the MP_InstantCall string.
                String phoneNumber = OnYellowPagesRoadAdapterCallListener.this.id;
                Intent callIntent =
                        new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse(
                        OnYellowPagesRoadAdapterCallListener.this.context.getString(R.string.MP_InstantCall) + phoneNumber));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // No permission request is made here. Without CALL_PHONE the tap only dismisses
                // the dialog.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(callIntent);
                }
                dialog.dismiss();

            }
        });

        // The existing attributes are copied so that only width and height are overridden.
        WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
        lParams.copyFrom(dialog.getWindow().getAttributes());
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lParams);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }
}
