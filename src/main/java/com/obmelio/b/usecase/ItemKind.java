/*
 * Three item kinds, program, category and subject, with no fields or behavior.
 */
package com.obmelio.b.usecase;

public enum ItemKind {

    /**
     * Program
     */
    program,
    category,
    subject

}
