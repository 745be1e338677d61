/*
 * Checked exception with no message or cause; callers distinguish it by type alone.
 */
package com.obmelio.exception;

public class InvalidInputException extends Exception {

	public InvalidInputException() {
		
	}

}
