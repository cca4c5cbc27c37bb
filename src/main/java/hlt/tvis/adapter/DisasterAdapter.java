/*
 * Shows reported incidents from a list of Disaster objects. Each row shows the date and time, the
 * description, the province with the reporter after "@", and the distance in kilometres. It also
 * shows an icon loaded with Picasso over a background from the severity, and an alert marker when
 * the incident has images. Rows are inflated once and reused through a ViewHolder in the view tag,
 * with the four text views in the asset typeface. The constructor takes a DisasterController,
 * which getView casts to Activity when an entry is null.
 */
package hlt.tvis.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hlt.tvis.DisasterController;
import hlt.tvis.R;
import hlt.tvis.TVISUtils;
import hlt.tvis.model.Disaster;
import hlt.tvis.model.LocationObject;

import java.util.List;

@SuppressLint("InflateParams")
public class DisasterAdapter extends BaseAdapter implements Filterable {
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * A raw List; each element must be a Disaster or null, or the cast in getView throws.
     */
    public final List disasters;

    public DisasterAdapter(DisasterController context, List disasters) {
        this.inflater = LayoutInflater.from( context );
        this.context = context;
        this.disasters = disasters;
    }

    @Override
    public int getCount() {
        return disasters.size();
    }

    @Override
    public Object getItem(int i) {
        return "text";
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_layout_disastername, null);

            holder = new ViewHolder();
            // The typeface is loaded only for newly inflated rows and applied to all four text
            // views after the holder is tagged; reused rows keep it.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.typeface));

            holder.iconImage = (ImageView) view.findViewById(R.id.disaster_icon);
            holder.titleText = (TextView) view.findViewById( R.id.disaster_title );
            holder.nameText = (TextView) view.findViewById( R.id.disaster_name );
            holder.countText = (TextView) view.findViewById( R.id.countText );
            holder.locationText = (TextView) view.findViewById( R.id.locationText );
            holder.alertIcon = (ImageView) view.findViewById( R.id.alertIcon );

            view.setTag( holder );

            holder.titleText.setTypeface( typeface );
            holder.nameText.setTypeface( typeface );
            holder.countText.setTypeface( typeface );
            holder.locationText.setTypeface( typeface );
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Disaster disaster = (Disaster) disasters.get( i );
        if (disaster != null) {
            // location must not be null; its distance is joined to the text with Java's default
            // string conversion, without the formatting step used for camera rows.
            LocationObject location = disaster.location;

            holder.nameText.setText( disaster.dateTime );
            holder.titleText.setText( disaster.description );
            // With a province P and a user U the line reads "P @U".
            holder.locationText.setText(
                    disaster.province + " @" + disaster.user );
            holder.countText.setText(
                    location.distance + " "
                            + context.getString( R.string.kilometer ));

            Picasso.get()
                    .load( disaster.iconUrl )
                    .into( holder.iconImage, null );

            // The severity drawable is set behind the Picasso icon, so it shows through around or
            // under the loaded image.
            holder.iconImage.setBackgroundDrawable( disaster.getSeverityColor() );

            // The alert marker shows when the images list has at least one entry; the list must
            // not be null.
            if (disaster.images.size() > 0)
                holder.alertIcon.setVisibility( View.VISIBLE );
            else
                holder.alertIcon.setVisibility( View.GONE );
        } else {
            // A null entry shows the jsonException7 message and triggers the activity's back
            // action; the row is still returned with the content of its earlier use.
            TVISUtils.showMessage((Activity) context,
                    context.getString( R.string.jsonException7 ));
            ((Activity) context).onBackPressed();
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public class ViewHolder {
        public TextView titleText;
        public TextView nameText;
        public ImageView iconImage;
        public ImageView alertIcon;
        public TextView countText;
        public TextView locationText;
    }
}
