/*
 * Declares no fields of its own. fetchDisasters reads its inherited location, radius and limit.
 */
package hlt.tvis.form;

public class DisasterForm extends BaseRadiusForm
{
}
