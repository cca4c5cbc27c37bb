/*
 * Declares an empty public class with no members of its own.
 */
package hlt.tvis.analytics;

public class TagEventLog {
}
