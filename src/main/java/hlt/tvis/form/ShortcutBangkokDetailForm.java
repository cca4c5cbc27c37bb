/*
 * Plain holder of a coordinate pair and an image string.
 */
package hlt.tvis.form;

public class ShortcutBangkokDetailForm extends BaseForm
{
    public double latitude;
    public double longitude;
    public String image;
}
