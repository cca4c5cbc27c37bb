/*
 * Empty base class for the form types, with no fields or methods.
 */
package hlt.tvis.form;

public class BaseForm
{
}
