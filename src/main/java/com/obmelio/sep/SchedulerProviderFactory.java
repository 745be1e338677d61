package com.obmelio.sep;

/**
 * This shared instance is stateless. Each create() or c() call builds a new SchedulerProvider.
 */
public final class SchedulerProviderFactory implements b.a.b_2 {

    private static final SchedulerProviderFactory instance = new SchedulerProviderFactory();

    public static b.a.b_2<SchedulerProvider> getInstance() {
        return instance;
    }

    public SchedulerProvider create() {
        return new SchedulerProvider();
    }

    @Override
    public Object c() {
        return create();
    }

}
