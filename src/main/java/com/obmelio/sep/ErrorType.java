package com.obmelio.sep;

/**
 * These are the categories reported through ResultListener.onError.
 */
public enum ErrorType {

    connection_refuse,
    no_internet_connection,
    no_expected
}
