package hlt.tvis.model;

/**
 * Both fields start null, and the constructor sets neither.
 */
public class Road {

    public String roadId;
    public String roadName;

    public Road() {

    }
}
