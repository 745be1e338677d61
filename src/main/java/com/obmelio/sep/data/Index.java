/*
 * Holds a heading string and five lists: four of Text, for entries, footnotes, glossary and
 * figures, and one of Unit. Since Unit extends Text, a Unit may also go into any of the four Text
 * lists, while the units list accepts only Units. Each setter keeps the given list by reference,
 * and each getter returns null until its setter runs.
 */
package com.obmelio.sep.data;

import java.util.ArrayList;

public class Index {
    private ArrayList<Text> entries;
    private ArrayList<Text> footnotes;
    private ArrayList<Text> glossary;
    private ArrayList<Text> figures;
    private ArrayList<Unit> units;
    private String heading;

    public ArrayList<Unit> getUnits() {
        return units;
    }

    public void setHeading(String value) {
        this.heading = value;
    }

    public void setUnits(ArrayList<Unit> value) {
        this.units = value;
    }

    public String getHeading() {
        return heading;
    }

    public void setEntries(ArrayList<Text> value) {
        this.entries = value;
    }

    public ArrayList<Text> getEntries() {
        return entries;
    }

    public void setFootnotes(ArrayList<Text> value) {
        this.footnotes = value;
    }

    public ArrayList<Text> getFootnotes() {
        return footnotes;
    }

    public void setGlossary(ArrayList<Text> value) {
        this.glossary = value;
    }

    public ArrayList<Text> getGlossary() {
        return glossary;
    }

    public void setFigures(ArrayList<Text> value) {
        this.figures = value;
    }

    public ArrayList<Text> getFigures() { return this.figures; }
}
