/*
 * Declares an empty public class with no members.
 */
package com.taldabex.component.entrdoor.utils;

public class DispatchStrategyFactory {
}
