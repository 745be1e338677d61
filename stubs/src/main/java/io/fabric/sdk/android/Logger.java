// Stand-in for Fabric (not served here): the logger a Fabric build is given.
package io.fabric.sdk.android;

public interface Logger {
    int getLogLevel();
}
