package com.obmelio.model;

// keeps track of the user state
public class CategoryState extends UserItemState {
}
