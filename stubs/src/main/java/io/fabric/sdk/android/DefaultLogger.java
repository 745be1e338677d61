// Stand-in for Fabric (not served here): a logger at one log level.
package io.fabric.sdk.android;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }
}
