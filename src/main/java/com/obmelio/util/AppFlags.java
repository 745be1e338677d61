/*
 * Exposes one mutable public static boolean, which stays false until some code assigns it.
 */
package com.obmelio.util;

public class AppFlags {
    public static boolean enabled = false;
}
