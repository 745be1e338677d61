/*
 * Five constants naming the kinds of media item, in declared order.
 */
package com.obmelio.sep.model;

public enum MediaType {
    image, video, breakline, paragraph_spliter, noload
}
