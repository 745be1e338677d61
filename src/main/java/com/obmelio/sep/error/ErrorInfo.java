package com.obmelio.sep.error;

/**
 * Outcome of a billing or app operation: code 0 is success, any other code a failure described by
 * description.
 */
public class ErrorInfo {
    private final int code;
    private final String description;

    public ErrorInfo(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "ErrorInfo: " + description + " (" + code + ")";
    }
}
