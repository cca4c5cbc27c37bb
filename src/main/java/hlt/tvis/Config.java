/*
 * Declares an empty public class with no fields or methods.
 */
package hlt.tvis;

public class Config {
}
