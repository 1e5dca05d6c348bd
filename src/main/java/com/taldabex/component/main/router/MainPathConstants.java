/*
 * Holds route path strings for the main host, as used by MainApi annotations.
 */
package com.taldabex.component.main.router;

public class MainPathConstants {

    public static final String MAIN_SPLASH = "main_splash";

}
