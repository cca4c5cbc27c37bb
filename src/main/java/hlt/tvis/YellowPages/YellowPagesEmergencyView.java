/*
 * Lets the presenter get a context and hand back the category adapter.
 */
package hlt.tvis.YellowPages;

interface YellowPagesEmergencyView {
    public abstract android.content.Context getHostContext();

    public abstract void setCategoryAdapter(hlt.tvis.adapter.CallCategoryListAdapter adapter);
}
