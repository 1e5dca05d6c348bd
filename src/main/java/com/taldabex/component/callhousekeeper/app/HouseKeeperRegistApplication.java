/*
 * Declares a class with no fields or methods, so it does no work.
 */
package com.taldabex.component.callhousekeeper.app;

public class HouseKeeperRegistApplication {
}
