package com.obmelio.sep;

/**
 * These are the categories reported through ResultListener.onPlaybackEvent.
 */
public enum ErrorType {

    connection_refuse,
    no_internet_connection,
    no_expected
}
