package com.obmelio.b.usecase;

/**
 * Constant names are lowercase, so name() and valueOf() use "all", "favorited" and "downloaded".
 */
public enum FilterType {
    /**
     * Everything.
     */
    all,
    /**
     * Anything favorited.
     */
    favorited,
    /**
     * Anything downloaded.
     */
    downloaded;
}
