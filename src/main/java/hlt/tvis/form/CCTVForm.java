/*
 * Plain holder of revoke key, image and radius strings, plus coordinates.
 */
package hlt.tvis.form;

public class CCTVForm extends BaseForm
{
    public String revokeKey;
    public String nimg;
    public String rad;
    public double lat;
    public double lng;
}
