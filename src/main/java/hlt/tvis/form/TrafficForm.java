/*
 * Holds a coordinate pair and a road count, with no behaviour.
 */
package hlt.tvis.form;

public class TrafficForm extends BaseForm
{
    public double latitude;
    public double longitude;
    public int roadCount;
}
