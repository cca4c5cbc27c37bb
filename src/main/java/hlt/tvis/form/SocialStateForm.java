/*
 * Holds a url, a coordinate pair, an event count and a radius.
 */
package hlt.tvis.form;

public class SocialStateForm extends BaseForm
{
    public String url;
    public double latitude;
    public double longitude;
    public int eventCount;
    public int radius;
}
