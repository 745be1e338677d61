/*
 * Requires each subclass to supply a long time and three time strings, in addition to the
 * inherited keys.
 */
package com.obmelio.sep.model;

public abstract class TimedModel extends KeyedModel{

    public abstract long getTime();

    public abstract String getProgram_time();

    public abstract String getCategory_time();

    public abstract String getSubject_time();
}
