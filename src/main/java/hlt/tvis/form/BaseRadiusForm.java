/*
 * Plain holder of a location, radius, limit, page and size.
 */
package hlt.tvis.form;

import hlt.tvis.model.LocationImpl;

public class BaseRadiusForm extends BaseForm
{
    public LocationImpl location;
    public int radius;
    public int limit;
    public int page;
    public int size;
}
