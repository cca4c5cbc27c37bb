/*
 * Drawer list adapter whose item click listener toggles a row's check icon between visible and
 * gone. The adapter reports every item id as 0 and exposes no item objects.
 */
package hlt.tvis.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import hlt.tvis.R;

public class MainDrawerAdapter extends BaseAdapter {

    public static class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public final void onItemClick(AdapterView parent, View view, int position, long id) {
            ImageView checkIcon = view.findViewById(R.id.drawer_list_item_icon_check);

            // Rows whose layout has no check icon view are ignored by the click.
            if (checkIcon != null) {
                checkIcon.setVisibility(checkIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                PreferenceManager.getDefaultSharedPreferences(null);
                throw null;
            }
        }
    }

    public interface OnMapOptionEditListener {
    }

    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        throw null;
    }
}
