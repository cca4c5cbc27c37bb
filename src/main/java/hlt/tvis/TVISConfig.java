/*
 * Declares an empty class with no fields or methods.
 */
package hlt.tvis;

public class TVISConfig {
}
