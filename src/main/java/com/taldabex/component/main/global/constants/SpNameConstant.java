/*
 * Holds a single constant: the store name for the main module's cached SP values.
 */
package com.taldabex.component.main.global.constants;

/**
 * SP cache name
 */
public class SpNameConstant {
    public static final String SP_NAME_MAIN = "SpMain";
}
