/*
 * Plain user record: the strings default to empty and both flags to false, so a fresh User reads
 * as signed out.
 */
package hlt.tvis.usersession;

public class User {

    public String userId = "";
    public String username = "";
    public String name = "";
    public String lastname = "";
    public String phone = "";
    public String email = "";
    public String address = "";
    public String token = "";
    public boolean verified;
    public boolean loggedIn;
}
