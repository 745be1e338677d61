/*
 * Holds one section: a heading Caption, an Index, a list of item Captions and a list of Integer
 * numbers. Setters keep the lists they are given by reference, so the getters return those same
 * objects, or null before any set.
 */
package com.obmelio.sep.data;

import java.util.ArrayList;

public class Group {
    private Caption caption;
    private Index index;
    private ArrayList<Caption> items;
    private ArrayList<Integer> numbers;

    public Caption getCaption() {
        return caption;
    }

    public void setCaption(Caption value) {this.caption = value;}

    public void setIndex(Index value) {
        this.index = value;
    }

    public void setItems(ArrayList<Caption> text) {
        this.items = text;
    }

    public Index getIndex() {return index;}

    public void setNumbers(ArrayList<Integer> value) {this.numbers = value;}

    public ArrayList<Caption> getItems() {
        return items;
    }

    public ArrayList<Integer> getNumbers() {
        return numbers;
    }
}
