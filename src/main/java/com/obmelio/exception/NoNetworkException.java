/*
 * Checked exception without message or cause, emitted by FirebaseAuthRepository when no network is
 * available.
 */
package com.obmelio.exception;

public class NoNetworkException extends Exception {

	public NoNetworkException() {
	}
	
}
