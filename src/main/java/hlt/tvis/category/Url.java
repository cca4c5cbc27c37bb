/*
 * Declares an empty public class with no fields or methods.
 */
package hlt.tvis.category;

public class Url
{
}
