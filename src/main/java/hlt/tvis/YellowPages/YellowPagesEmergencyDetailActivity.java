/*
 * Lists the entries of one emergency category from the JSON array string and title passed as
 * extras by the category click. It asks for the call permission if it is not yet granted.
 */
package hlt.tvis.YellowPages;

import hlt.tvis.R;
import hlt.tvis.base.BaseListActivity;

public class YellowPagesEmergencyDetailActivity extends BaseListActivity {
    public org.json.JSONArray items;
    public android.widget.ListView listView;

    public YellowPagesEmergencyDetailActivity()
    {
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item)
    {
        this.onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_list);
        getSupportActionBar().show();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extras must hold "json" and "title"; with no extras at all getExtras returns null
        // and the next line throws.
        android.os.Bundle extras = this.getIntent().getExtras();
        String json = extras.getString("json");
        String title = extras.getString("title");
        getSupportActionBar().setTitle(title);
        this.listView = this.findViewById(R.id.shortcutregion_list);
        try {
            // Malformed JSON is only printed, leaving items null and the list without an adapter.
            this.items = new org.json.JSONArray(json);
            this.listView.setAdapter(new hlt.tvis.adapter.CallListAdapter(this, this.items));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // The result of this request comes back to this activity with request code 7777.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.CALL_PHONE}, 7777);
        }
    }
}
