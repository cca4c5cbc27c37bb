/*
 * Holds an id string and a coordinate pair, with no behaviour.
 */
package hlt.tvis.form;

public class SocialViewerForm extends BaseForm
{
    public String id;
    public double latitude;
    public double longitude;
}
