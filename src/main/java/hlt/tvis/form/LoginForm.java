/*
 * Plain holder of a username, password and token, with no behaviour.
 */
package hlt.tvis.form;

public class LoginForm extends BaseForm
{
    public String username;
    public String password;
    public String token;
}
