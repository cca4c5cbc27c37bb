/*
 * Declares an empty public class with no fields or methods.
 */
package hlt.tvis.manager;

public class MarkerOptionsFactory
{
}
