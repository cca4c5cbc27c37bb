/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package hlt.tvis.map.marker;

public class MarkerFactory {
}
