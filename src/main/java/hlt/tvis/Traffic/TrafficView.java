/*
 * Traffic view interface that adds nothing to BaseSwipeRefreshView, whose methods the presenter
 * calls.
 */
package hlt.tvis.Traffic;

import hlt.tvis.base.BaseSwipeRefreshView;

interface TrafficView extends BaseSwipeRefreshView {

}
