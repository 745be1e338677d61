package com.obmelio.b.usecase;

/**
 * Every callback is a no-op, so errors are dropped without a trace.
 */
public class EmptySubscriber<T> extends io.b.f.a_2<T> {

    @Override
    public void c_() {

    }

    @Override
    public void a(Throwable exception) {

    }

    @Override
    public void a_(T t) {

    }
}
