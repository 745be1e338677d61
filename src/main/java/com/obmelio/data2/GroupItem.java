package com.obmelio.data2;

/**
 * Declares an interface with no members, so implementing it adds no methods.
 */
public interface GroupItem {
}
