package com.obmelio.sep;

/**
 * This shared instance is stateless. Each create() or get() call builds a new SchedulerProvider.
 */
public final class SchedulerProviderFactory implements dagger.internal.Factory {

    private static final SchedulerProviderFactory instance = new SchedulerProviderFactory();

    public static dagger.internal.Factory<SchedulerProvider> getInstance() {
        return instance;
    }

    public SchedulerProvider create() {
        return new SchedulerProvider();
    }

    @Override
    public Object get() {
        return create();
    }

}
