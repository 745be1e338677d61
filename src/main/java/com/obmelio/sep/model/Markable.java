package com.obmelio.sep.model;

// Marker interface; declares no methods.
public interface Markable {}
