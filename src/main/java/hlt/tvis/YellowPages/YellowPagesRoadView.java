/*
 * Lets the presenter get a context and hand back the road adapter.
 */
package hlt.tvis.YellowPages;

interface YellowPagesRoadView {
    public abstract android.content.Context getHostContext();

    public abstract void setRoadAdapter(hlt.tvis.adapter.YellowPagesRoadAdapter adapter);
}
