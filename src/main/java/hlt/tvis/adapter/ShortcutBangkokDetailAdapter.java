/*
 * Shows a numbered list of JSON entries. Each row has the "numsort" value, the name as "name_main
 * - name_minor", and a distance in meters formatted by TVISUtils.formatDistance. Rows alternate
 * between two background patterns by position. The typeface is loaded once in the constructor and
 * shared by all rows. If a row's JSON cannot be read, an error message is shown and the hosting
 * activity is sent back.
 */
package hlt.tvis.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.TVISUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutBangkokDetailAdapter extends BaseAdapter implements Filterable {

    public final LayoutInflater inflater;
    public final Typeface typeface;
    public final JSONArray items;
    public final Context context;

    public ShortcutBangkokDetailAdapter(Context context, JSONArray items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.typeface = Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.LOC_FONT));
    }

    @Override
    public final int getCount() {
        return this.items.length();
    }

    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {

        ViewHolder holder;

        // The four views are looked up once per inflated row and cached in the holder stored as
        // the tag. Fonts are set only here, and recycled rows keep them.
        if (contentView == null) {
            contentView = this.inflater.inflate(R.layout.detail_pois, null);

            holder = new ViewHolder();

            holder.background = contentView.findViewById(R.id.listpoisbg);
            holder.numberView = contentView.findViewById(R.id.num);
            holder.nameView = contentView.findViewById(R.id.nameroads);
            holder.distanceView = contentView.findViewById(R.id.distants);
            LinearLayout callView = contentView.findViewById(R.id.CallView);

            contentView.setTag(holder);

            holder.nameView.setTypeface(typeface);
            holder.distanceView.setTypeface(typeface);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        try {
            JSONObject json = this.items.getJSONObject(position);

            // NUMBER
            String numSort = json.getString("numsort");
            holder.numberView.setText(numSort);

            // NAME
            String roadName = json.getString("name_main") + " - "
                    + json.getString("name_minor");
            holder.nameView.setText(roadName);

            // DISTANCE
            String distantStr = json.getString("distants").replaceAll(",", "");
            float distant = Float.parseFloat(distantStr);
            holder.distanceView.setText(TVISUtils.formatDistance(distant) + " "
                    + context.getString(R.string.Unit_Meter));

        } catch (JSONException e) {
            // This runs once for each row that fails to bind, and the Activity casts require the
            // adapter to be built with an Activity context.
            e.printStackTrace();
            TVISUtils.showMessage((Activity) context, context.getString(R.string.LB_ERROR2));
            ((Activity)context).onBackPressed();
        }

        // Even positions get pattern a and odd positions get pattern b. This sits outside the try
        // so that a recycled view always gets the background for its new position, even when
        // binding failed.
        if (position % 2 == 0) {
            holder.background.setBackgroundResource(R.drawable.list_bg_pattern_a);
        } else {
            holder.background.setBackgroundResource(R.drawable.list_bg_pattern_b);
        }

        return contentView;
    }

    @Override
    public final Filter getFilter() {
        return null;
    }

    public class ViewHolder {
        public RelativeLayout background;
        public TextView numberView;
        public TextView nameView;
        public TextView distanceView;
    }
}
