/*
 * Maps a failure to user-facing text: four known exception types each pick a string resource,
 * OperationFailedException passes its own message through, and anything else falls back to the
 * generic error string.
 */
package com.obmelio.sep.error2;

import android.content.Context;

import com.obmelio.exception.InvalidCredentialException;
import com.obmelio.exception.InvalidInputException;
import com.obmelio.exception.NoNetworkException;
import com.obmelio.exception.NoUserException;
import com.obmelio.exception.OperationFailedException;
import com.obmelio.sep.R;

public class ErrorMessages {
    public static String getErrorMessage(Context context, Throwable throwable) {
        // Stays the generic string for a null throwable or an unmatched type, because instanceof
        // is false for null.
        int stringId = R.string.error_generic;
        String message = null;
        if(throwable instanceof NoNetworkException)
            stringId = R.string.error_no_connection;
        else if(throwable instanceof InvalidInputException)
            stringId = R.string.error_data_found;
        else if(throwable instanceof NoUserException)
            stringId = R.string.error_wrong_account;
        else if(throwable instanceof InvalidCredentialException)
            stringId = R.string.error_no_connection_initialize;
        else if(throwable instanceof OperationFailedException)
            message = throwable.getMessage();
        // An OperationFailedException whose message is null also falls back to the generic string
        // resource.
        return message == null ? context.getResources().getString(stringId) : message;
    }
}
