/*
 * Checked exception without message or cause, emitted when no Firebase user is signed in.
 */
package com.obmelio.exception;

public class NoUserException extends Exception {

	public NoUserException() {
		
	}

}
