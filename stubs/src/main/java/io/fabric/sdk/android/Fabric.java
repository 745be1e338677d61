// Stand-in for Fabric (not served here): remembers that the kits were started.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * with only stores the instance. Unlike Fabric, it starts no kit, and logger and debuggable are
 * ignored.
 */
public class Fabric {
    private static Fabric singleton;

    final List<Kit> kits;

    private Fabric(Builder builder) {
        kits = builder.kits;
    }

    public static Fabric with(Fabric fabric) {
        singleton = fabric;
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static class Builder {
        private List<Kit> kits;

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Builder logger(Logger logger) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric(this);
        }
    }
}
