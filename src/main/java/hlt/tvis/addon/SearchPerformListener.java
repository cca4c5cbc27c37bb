/*
 * Declares an empty listener interface with no methods, so implementing it adds no behaviour.
 */
package hlt.tvis.addon;

public interface SearchPerformListener {
}
