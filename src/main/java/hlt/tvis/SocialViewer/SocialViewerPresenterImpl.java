/*
 * Decides where a post comes from and fills the social viewer with it. handleIntent either fetches
 * a single post by id, or reads a JSON array from the intent and shows the entry at the given
 * index when paging is on. showSocial sets the paging buttons from index and array length, loads
 * both images with Picasso, and writes the name, the reformatted date and the distance. The
 * socials, index and location fields are shared with the activity, which moves index when paging.
 */
package hlt.tvis.SocialViewer;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import com.squareup.picasso.Picasso;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.client.ApiClientImpl;
import hlt.tvis.form.SocialViewerForm;
import hlt.tvis.manager.UserLocationManager;
import hlt.tvis.model.LocationObject;
import hlt.tvis.model.Social;
import hlt.tvis.model.SocialMap;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class SocialViewerPresenterImpl implements SocialViewerPresenter {

    public final SocialViewerView view;
    public final Context context;

    public JSONArray socials;
    public int index;
    public boolean isNext;
    public LocationObject location;

    public SocialViewerPresenterImpl(Context context, SocialViewerView view) {
        this.context = context;
        this.view = view;
    }

    public void showSocial(Social social) {
        location = new LocationObject(social.latitude, social.longitude);

        // When isNext is false, both buttons are disabled and socials is never read. This matters
        // because a post fetched from a social_object extra leaves socials null.
        if (isNext) {
            // Example: with 5 posts, index 4 gives next off and prev on, and index 0 gives next on
            // and prev off. A one-post array disables both buttons before the index checks run.
            if (socials.length() == 1) {
                view.setNextEnabled(false);
                view.setPrevEnabled(false);
            } else if (index == socials.length() - 1) {
                view.setNextEnabled(false);
                view.setPrevEnabled(true);
            } else if (index == 0) {
                view.setNextEnabled(true);
                view.setPrevEnabled(false);
            } else {
                view.setNextEnabled(true);
                view.setPrevEnabled(true);
            }
        } else {
            view.setNextEnabled(false);
            view.setPrevEnabled(false);
        }

        view.hideProgress();
        // The previous photo is hidden and cleared before the new load so it does not stay visible
        // meanwhile; PhotoLoadCallback shows the photo again on success.
        view.getPhotoView().setVisibility(View.GONE);
        view.getPhotoView().setImageResource(android.R.color.transparent);

        // An empty URL skips the load and leaves the photo hidden. The profile view is not reset
        // here, so with an empty profile URL it keeps its current content.
        if (!social.photoUrl.equals("")) {
            Picasso.get().load(social.photoUrl).into(view.getPhotoView(), new PhotoLoadCallback(this));
        }

        if (!social.profilePhotoUrl.equals("")) {
            Picasso.get().load(social.profilePhotoUrl).into(view.getProfileImageView(), new ProfileLoadCallback(this));
        }

        try {
            // createdAt must match year-month-day hour:minute:second in US locale. It is rewritten
            // as hour:minute, then day, full English month name and year.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date setDate = dateFormat.parse(social.createdAt);
            DateFormat dateForm = new SimpleDateFormat("HH:mm, dd MMMM yyyy", Locale.US);
            String dateText = dateForm.format(setDate);

            // All three texts are set inside the try, so a createdAt that fails to parse leaves
            // name, date and distance unchanged.
            view.setNameText(social.name);
            view.setDateText(dateText);
            view.setDistanceText(TVISUtils.formatDistance(social.distance) + " " + context.getString(R.string.unit_km));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void handleIntent(Intent intent) {
        // A SocialMap extra means a single post to fetch by id. Without it, the extras must hold
        // "json", "next" and, when paging, "index".
        SocialMap data = (SocialMap) intent.getSerializableExtra("social_object");

        if (data != null) {
            fetchSocial(data);
        } else {
            BaseBundle bundle = intent.getExtras();

            try {
                socials = new JSONArray(bundle.getString("json"));
                isNext = bundle.getBoolean("next");

                if (isNext) {
                    // The index must lie within the array. The post at that index is shown
                    // straight from the array, with no server request.
                    index = bundle.getInt("index");
                    showSocial(new Social(socials.getJSONObject(index)));
                } else {
                    // Without paging, only the first array entry is used, and it is fetched again
                    // from the server as a SocialMap.
                    fetchSocial(new SocialMap(socials.getJSONObject(0)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchSocial(SocialMap data) {
        try {
            SocialViewerForm form = new SocialViewerForm();
            form.id = data.id;
            // The request carries the post id and the saved user location, which is loaded once
            // for each coordinate. If building or sending fails, the exception is printed and the
            // progress bar stays, because only showSocial hides it.
            form.latitude = UserLocationManager.getInstance(context).loadSavedLocation().latitude;
            form.longitude = UserLocationManager.getInstance(context).loadSavedLocation().longitude;

            new ApiClientImpl().fetchSocialId(form, new SocialFetchListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
