/*
 * Plain holder of the registration fields and a token, all strings, with no validation or
 * behaviour.
 */
package hlt.tvis.form;

public class RegisterForm extends BaseForm
{
    public String username;
    public String password;
    public String name;
    public String lastname;
    public String phone;
    public String email;
    public String gender;
    public String address;
    public String token;
}
