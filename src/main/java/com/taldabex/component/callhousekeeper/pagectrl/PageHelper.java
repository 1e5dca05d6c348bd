/*
 * Declares a class with no fields or methods.
 */
package com.taldabex.component.callhousekeeper.pagectrl;

public class PageHelper {

}
