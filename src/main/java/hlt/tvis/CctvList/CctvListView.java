/*
 * Contract for the CCTV list screen, adding nothing to the swipe-refresh view.
 */
package hlt.tvis.CctvList;

import hlt.tvis.base.BaseSwipeRefreshView;

interface CctvListView extends BaseSwipeRefreshView {
}
