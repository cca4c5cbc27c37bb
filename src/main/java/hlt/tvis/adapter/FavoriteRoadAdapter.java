/*
 * Lists roads from a JSON array and lets the user add a road to favorites or remove it by tapping
 * its row. Each row gets its icon and click handler from whether its "roadid" is in favoriteIds.
 * Adding or removing goes through the manager. After a successful change the manager is reloaded,
 * favoriteIds is refreshed from manager.roadIds, and notifyDataSetChanged rebinds every row so
 * icons and handlers match the new set. Row views are recycled through a ViewHolder stored as each
 * view's tag.
 */
package hlt.tvis.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.manager.FavoriteRoadManager;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteRoadAdapter extends BaseAdapter {

    public final JSONArray roads;
    public final FavoriteRoadManager manager;
    public final LayoutInflater inflater;
    public final Activity activity;
    /**
     * Not final because both click handlers replace it with manager.roadIds after a successful add
     * or remove; every bind searches it linearly.
     */
    public String[] favoriteIds;

    public FavoriteRoadAdapter(Activity activity,
                               JSONArray rds,
                               FavoriteRoadManager manager, String[] roadIds) {
        this.activity = activity;
        this.roads = rds;
        this.inflater = activity.getLayoutInflater();
        this.manager = manager;
        this.favoriteIds = roadIds;
    }

    @Override
    public final int getCount() {
        return this.roads.length();
    }

    @Override
    public final Object getItem(int pos) {
        // No item object is exposed, so code that needs a road reads it from roads by position.
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a newly inflated row has its children looked up, its call area hidden and its font
        // applied. Recycled rows reuse the holder from the tag, so this setup has to stay in this
        // branch for the tag to exist.
        if (contentView == null) {

            contentView = inflater.inflate(R.layout.detail_pois, null);

            holder = new ViewHolder();

            TextView txtRoads = contentView.findViewById(R.id.nameroads);
            TextView txtname = contentView.findViewById(R.id.num);
            ImageView roadIcon = contentView.findViewById(R.id.MarkerRoads);
            RelativeLayout disView = contentView.findViewById(R.id.distanceView);
            LinearLayout callView = contentView.findViewById(R.id.CallView);
            callView.setVisibility(View.GONE);
            // The typeface is loaded from assets once per inflated row, using the asset path held
            // in the LOC_FONT string resource.
            Typeface font = Typeface.createFromAsset(activity.getAssets(),
                    activity.getResources().getString(R.string.LOC_FONT));
            txtRoads.setTypeface(font);
            txtname.setTypeface(font);
            holder.nameView = txtRoads;
            holder.idView = txtname;
            holder.iconView = roadIcon;
            contentView.setTag(holder);

        }
        else{
            holder = (ViewHolder) contentView.getTag();
        }

        try {
            // These are final so the anonymous listeners can capture them. If "roadid" or "name"
            // is missing, the catch below swallows the error and a recycled row keeps its old
            // text, icon and listener.
            final JSONObject road = roads.getJSONObject(position);
            final String id = road.getString("roadid");
            final String roadName = road.getString("name");

            holder.nameView.setText(roadName);
            holder.idView.setText(id);

            // Matching uses String.equals on the exact id, so "12" and "012" count as different
            // roads. A null favoriteIds throws here, and the catch below swallows it.
            if (Arrays.asList(this.favoriteIds).contains(id)) {
                holder.iconView.setImageResource(R.drawable.ic_favorite);
                // The listener is set on every bind because a recycled row may still carry the
                // handler for the opposite favorite state.
                contentView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setTitle(R.string.LB_DELETE);
                        dialog.setMessage(activity.getString(R.string.LB_DELCONFIRM, roadName));
                        dialog.setNegativeButton(R.string.LB_CANCEL, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // canceled
                            }
                        });
                        dialog.setPositiveButton(R.string.LB_DELETE, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only a return value of 2 counts as a successful removal. Any
                                // other value shows the generic error and leaves favoriteIds and
                                // the list untouched.
                                if (manager.removeRoad(road) == 2) {
                                    // load runs before roadIds is read so that the array reflects
                                    // the removal before the rows are rebound.
                                    manager.load();
                                    favoriteIds = manager.roadIds;
                                    notifyDataSetChanged();
                                } else {
                                    TVISUtils.showMessage(activity, activity.getString(R.string.LB_ERROR));
                                }
                            }
                        });
                        dialog.create();
                        dialog.show();
                    }
                });
            } else {
                holder.iconView.setImageResource(R.drawable.ic_favorite_border);
                contentView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Only status 1 is treated as added. Every other value falls to the
                        // default branch and shows the generic error without reloading.
                        int status = manager.addRoad(road);
                        switch (status) {
                            case 1:
                                TVISUtils.showMessage(activity, activity.getString(R.string.LB_FAVADDED, roadName));
                                manager.load();
                                favoriteIds = manager.roadIds;
                                notifyDataSetChanged();
                                break;
                            default:
                                TVISUtils.showMessage(activity, activity.getString(R.string.LB_ERROR));
                                break;
                        }
                    }
                });
            }

        }catch (Exception e){
            // Any failure while binding is only logged, and the partly bound row is still
            // returned.
            e.printStackTrace();
        }

        return contentView;
    }

    /**
     * Caches the three views each bind writes to, so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        public TextView nameView;
        public TextView idView;
        public ImageView iconView;
    }

}
