// Stand-in for a platform interface that Android 10 removed and Fresco 1.5 still loads
// (ImagePipeline.clearMemoryCaches); the SDK 35 platform the tests run on lacks it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
