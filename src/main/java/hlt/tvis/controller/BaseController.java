/*
 * An empty subclass of BaseFragmentActivity that adds no behaviour.
 */
package hlt.tvis.controller;

import hlt.tvis.base.BaseFragmentActivity;

public class BaseController extends BaseFragmentActivity
{
}
