/*
 * Lists JSON entries by name. Each row wraps its entry in ShortcutBangkok and shows the imageName
 * field in a single text view drawn with the LOC_FONT typeface. Rows are recycled through a
 * ViewHolder stored as the view tag. getItem returns null, and item ids equal positions.
 */
package hlt.tvis.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import hlt.tvis.R;
import hlt.tvis.model.ShortcutBangkok;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("InflateParams")
public class ShortcutBangkokAdapter extends BaseAdapter implements Filterable {

    public final JSONArray items;
    public final LayoutInflater inflater;
    public final Context context;

    public ShortcutBangkokAdapter(Context context, JSONArray objects) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = objects;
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
        return arg0;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {

        ViewHolder holder;

        // The typeface is created only for newly inflated rows. Recycled rows keep the font
        // already set on their text view.
        if (contentView == null) {
            contentView = this.inflater.inflate(R.layout.bangkok_detail, null);
            holder = new ViewHolder();

            holder.nameView = contentView.findViewById(R.id.BangkokNameLableText);

            Typeface thaiTypeFace = Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.LOC_FONT));
            holder.nameView.setTypeface(thaiTypeFace);
            contentView.setTag(holder);
        }
        else{
            holder = (ViewHolder) contentView.getTag();
        }

        // If the entry at this position is not a JSON object, the error is only logged and a
        // recycled row keeps its previous text.
        try {
            ShortcutBangkok shortcutBangkok = new ShortcutBangkok(this.items.getJSONObject(position));
            holder.nameView.setText(shortcutBangkok.imageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentView;
    }

    @Override
    public final Filter getFilter() {
        return null;
    }

    public class ViewHolder {
        public TextView nameView;
    }

}
