/*
 * An empty class with no fields, methods or behaviour of its own.
 */
package com.obmelio.data.source.mapper;

public class EmptyModel {

}
