/*
 * Marks a range between a start and an end Title, on top of the fixed value and length from Sized;
 * both ends start null.
 */
package com.obmelio.sep.data;

public class Span extends Sized {
    private Title start;
    private Title end;

    public Span(int value) {
        super(value);
    }

    public Title getStart() {
        return this.start;
    }

    public void setStart(Title value) {
        this.start = value;
    }

    public Title getEnd() {
        return this.end;
    }

    public void setEnd(Title value) {
        this.end = value;
    }
}
