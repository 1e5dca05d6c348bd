/*
 * Declares a class with no fields or methods.
 */
package com.taldabex.component.login.constant;

public class LoginConst {
}
