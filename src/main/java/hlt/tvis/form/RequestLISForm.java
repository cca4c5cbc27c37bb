/*
 * Plain holder that RequestLISManager fills before building its query string.
 */
package hlt.tvis.form;

public class RequestLISForm extends BaseForm
{
    public String userId;
    public int cellId;
    public int network;
    public double latitude;
    public double longitude;
}
