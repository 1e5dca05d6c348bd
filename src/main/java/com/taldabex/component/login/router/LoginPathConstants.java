/*
 * Path strings for the login module's routes, matching the values the route interface uses.
 */
package com.taldabex.component.login.router;

/**   
 * @Description:    Login模块的路由表
 */
public class LoginPathConstants {

    public static final String LOGIN                                = "login";
    public static final String LOGOUT                                = "logout";

}
