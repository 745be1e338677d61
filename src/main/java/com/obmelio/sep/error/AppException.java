/*
 * Wraps an ErrorInfo code and description as a checked exception. Every constructor ends in the
 * last one, which uses the description as the message and keeps the ErrorInfo for getError.
 */
package com.obmelio.sep.error;

/**
 * Exception clase general de la aplicacion
 */

public class AppException extends Exception {

    ErrorInfo error;

    public AppException(int code, String description) {
        this(new ErrorInfo(code, description));
    }

    public AppException(int code, String description, Exception cause) {
        this(new ErrorInfo(code, description), cause);
    }

    public AppException(ErrorInfo error) {
        this(error, null);
    }

    public AppException(ErrorInfo error, Exception cause) {
        super(error.getDescription(), cause);
        this.error = error;
    }

    public ErrorInfo getError() {
        return error;
    }
}
