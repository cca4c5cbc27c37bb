/*
 * Plain holder of a url string and a coordinate pair.
 */
package hlt.tvis.form;

public class ShortcutBangkokForm extends BaseForm
{
    public String url;
    public double latitude;
    public double longitude;
}
