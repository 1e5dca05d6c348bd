/*
 * Declares a constants class that defines no members.
 */
package com.taldabex.component.callhousekeeper.constant;

public class HousekeeperConstant {

}
