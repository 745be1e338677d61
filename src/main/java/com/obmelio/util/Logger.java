/*
 * Writes Android debug log lines under one tag, each prefixed with the caller's method, file and
 * line read from a fresh stack trace.
 */
package com.obmelio.util;

import android.util.Log;

import com.google.firebase.database.DatabaseError;

public class Logger {
    private static String TAG = "sampleapp";

    private static String getCallerLocation() {
        String location = "";
        StackTraceElement[] traceElements = new Exception().getStackTrace();
        // Index 0 is this method and index 1 is the public log method, so index 2 is that method's
        // caller. Calling this from another depth would report the wrong frame.
        StackTraceElement callerElement = traceElements[2];
        location = location + callerElement.getMethodName();
        location = location + "(" + callerElement.getFileName();
        location = location + ":" + callerElement.getLineNumber() + ")  ";
        return location;
    }

    public static void logDatabaseError(DatabaseError databaseError) {
        String errMessage = null;
        if (databaseError != null) {
            errMessage = joinArguments(databaseError.getCode(), databaseError.getMessage(), databaseError.getDetails());
        }

        Log.d(TAG, getCallerLocation() + " databaseErr:" + errMessage);
    }

    public static void logThrowable(Throwable e) {
        Log.d(TAG + "->" + getCallerLocation(), Log.getStackTraceString(e));
    }

    public static void logMessage(Object... args) {
        Log.d(TAG, getCallerLocation() + ":" + joinArguments(args));
    }

    private static String joinArguments(Object... args) {
        StringBuilder stringBuilder = new StringBuilder();

        // Items are joined with " : ", so ("delete", true) gives "delete : true". With no
        // arguments, args.length - 1 is -1 and reading the last element throws.
        for (int i = 0; i < args.length - 1; i++) {
            stringBuilder.append(args[i] + " : ");
        }
        stringBuilder.append(String.valueOf(args[args.length - 1]));

        return stringBuilder.toString();
    }
}
