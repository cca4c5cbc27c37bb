/*
 * Subclass of BaseController whose final onCreate only calls the superclass, so subclasses cannot
 * override onCreate.
 */
package hlt.tvis.controller;

import android.os.Bundle;

public class BaseMapController extends BaseController
{
    //
    // Life-cycle & UI events
    //

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
