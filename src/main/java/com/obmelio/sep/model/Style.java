/*
 * Four text styles; declaration order fixes ordinals 0 (header) through 3 (italic).
 */
package com.obmelio.sep.model;

public enum Style {
    header,
    superheader,
    bold,
    italic
}
