package com.obmelio.sep.di.dagger.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * The root module: gives the graph the application as its Context. Everything else the root
 * component serves is built by the committed factories from this Context.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }
}
