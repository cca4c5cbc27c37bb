/*
 * Declares no members beyond those inherited from BaseRadiusForm.
 */
package hlt.tvis.form;

public class SocialForm extends BaseRadiusForm
{
}
