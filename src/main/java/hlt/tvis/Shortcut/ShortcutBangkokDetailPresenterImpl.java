/*
 * Loads and shows the route list for one shortcut entry. readBundle parses the entry into bangkok,
 * and addHeader puts its thumbnail at list position 0. fetchDetails queries the service with the
 * saved user location and the entry's image id, then stores the rows in detailArray. The click
 * listener maps list positions back onto detailArray, so the header and the data rows must stay in
 * step. A parse or network failure shows a connection message and closes the activity.
 */
package hlt.tvis.Shortcut;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.adapter.ShortcutBangkokDetailAdapter;
import hlt.tvis.client.ApiClient;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.ShortcutBangkokDetailForm;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.model.ShortcutBangkok;
import hlt.tvis.response.ShortcutBangkokDetailResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShortcutBangkokDetailPresenterImpl implements ShortcutBangkokDetailPresenter {
    public final ShortcutBangkokDetailView view;
    /**
     * Log tag taken from the runtime class name.
     */
    public final String tag = getClass().getSimpleName();

    public ShortcutBangkok bangkok;
    /**
     * Null until the first successful fetch, and replaced on each refresh.
     */
    public JSONArray detailArray;


    public ShortcutBangkokDetailPresenterImpl(ShortcutBangkokDetailView view) {
        this.view = view;
    }



    public void readBundle(Bundle extras) {
        // Starts as an empty object, so bangkok is still built after the error message when the
        // extra is not valid JSON.
        JSONObject bkkJsonObject = new JSONObject();
        try {
            bkkJsonObject = new JSONObject(extras.getString("json"));
        } catch (JSONException e) {
            TVISUtils.showMessage((Activity) view.getContext(), view.getContext().getString(R.string.msg_json_error));
            e.printStackTrace();
        }
        bangkok = new ShortcutBangkok(bkkJsonObject);
    }

    public void setupListeners() {
        // Pulling to refresh repeats the same request and replaces the adapter.
        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDetails();
            }
        });
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Position 0 is the list header image
                if (position == 0) {
                    Intent intent = new Intent(view.getContext(), ShortcutImageViewerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bangkok.fullImageUrl);
                    bundle.putInt("res", 0);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(view.getContext(), ShortcutBangkokRouteActivity.class);
                    Bundle bundle = new Bundle();
                    try {
                        // The header takes position 0, so list position 3 maps to detailArray
                        // index 2. That single row's JSON becomes the "json" extra for the route
                        // screen.
                        bundle.putString("json", detailArray.getJSONObject(position - 1).toString());
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    } catch (JSONException e) {
                        TVISUtils.showMessage((Activity) view.getContext(), view.getContext().getString(R.string.msg_json_error));
                    }


                }
            }
        });
    }

    public void addHeader(String thumbnailUrl) {
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is given as the parent only for layout parameters and is not attached;
        // addHeaderView attaches the header below.
        @SuppressLint("InflateParams") View header = inflater.inflate(R.layout.header_shortcut_bangkoktspot_detail, view.getListView(), false);
        ImageView headerImage = (ImageView) header.findViewById(R.id.header_image);
        TextView headerTitle = (TextView) header.findViewById(R.id.header_title);
        // The typeface is loaded from the asset path held in a string resource.
        Typeface face = Typeface.createFromAsset(view.getContext().getAssets(), view.getContext().getString(R.string.app_font_thonburi));
        headerTitle.setTypeface(face);
        view.getListView().addHeaderView(header);
        // Picasso loads the thumbnail asynchronously, with no completion callback.
        Picasso.get().load(thumbnailUrl).into(headerImage, null);
    }

    public void fetchDetails() {

        // The spinner starts here, and the adapter or empty state replaces it once the response
        // arrives.
        view.startRefreshing();

        UserLocationManager userLocationManager = UserLocationManager.getInstance(view.getContext());
        // Uses the saved location, not the current one the list presenter reads.
        LocationImpl location = userLocationManager.loadSavedLocation();

        ShortcutBangkokDetailForm form = new ShortcutBangkokDetailForm();
        form.latitude = location.latitude;
        form.longitude = location.longitude;
        form.image = bangkok.imageId;

        ApiClientImpl client = ApiClientImpl.create();
        // Latitude, longitude and image id are appended as query parameters in their default
        // string form.
        client.sendRequest("http://shortcut-api.example/shortcut/imgshort.php?" +
                "latitude=" + form.latitude + "&longitude=" + form.longitude + "&image=" + form.image +
                "&output=json", null, new ApiClient.Listener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ShortcutBangkokDetailResponse detailResponse = new ShortcutBangkokDetailResponse(response);
                    // detailArray is assigned on the callback thread before the UI post, and the
                    // click listener later reads it.
                    detailArray = detailResponse.data;
                    ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(tag, "run: bangkokDetailArray.length()=" + detailArray.length());
                            // An empty result shows the empty state instead of an adapter.
                            if (detailArray.length() > 0){
                                view.setAdapter(new ShortcutBangkokDetailAdapter(view.getContext(), detailArray));
                            }else{
                                view.showEmpty();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that fails to parse is handled like a connection failure:
                    // message, then finish.
                    TVISUtils.showMessage((Activity) view.getContext(), view.getContext().getResources().getString(R.string.error_connection));
                    ((Activity) view.getContext()).finish();
                }
            }

            @Override
            public void onError(String message) {
                // Network errors also close the screen after the message.
                TVISUtils.showMessage((Activity) view.getContext(), view.getContext().getResources().getString(R.string.error_connection));
                ((Activity) view.getContext()).finish();
            }
        });


    }


}
