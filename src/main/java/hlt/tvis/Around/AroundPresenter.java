/*
 * Empty interface that AroundPresenterImpl implements.
 */
package hlt.tvis.Around;

public interface AroundPresenter {
}
