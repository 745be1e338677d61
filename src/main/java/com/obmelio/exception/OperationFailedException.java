/*
 * Checked exception without message or cause that stands in place of the underlying errors
 * reported to subscribers.
 */
package com.obmelio.exception;

public class OperationFailedException extends Exception {

	public OperationFailedException() {
		
	}

}
