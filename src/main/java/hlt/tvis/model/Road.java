/*
 * Holds an image URL and a sound URL; the constructor sets neither, so both start null.
 */
package hlt.tvis.model;

public class Road {

    public String imageUrl;
    public String soundUrl;

    public Road() {

    }
}
