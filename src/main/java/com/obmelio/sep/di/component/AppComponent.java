/*
 * Declares the fifteen objects a parent component exposes to dependent components: the Android
 * Context, a ThreadExecutor and a PostExecutionThread, and twelve data-layer sources and
 * repositories, each reached through a no-argument accessor. DaggerAppComponent wraps every one of
 * these accessors in a provider that calls it on each request and rejects a null result.
 */
package com.obmelio.sep.di.component;

import android.content.Context;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.CategoryListSource;
import com.obmelio.data2.EntityRepository;
import com.obmelio.data2.EntityRepositoryLookup;
import com.obmelio.data2.GroupItem;
import com.obmelio.data2.GroupRepository;
import com.obmelio.data2.ItemLookup;
import com.obmelio.data2.ItemSource;
import com.obmelio.data2.SessionSource;
import com.obmelio.data2.SessionStore;
import com.obmelio.data2.SettingsStore;
import com.obmelio.data2.StatusSource;
import com.obmelio.data2.SyncSource;

public interface AppComponent {
    Context getContext();

    ThreadExecutor threadExecutor();
    PostExecutionThread postExecutionThread();
    SessionSource getSessionStore();
    SessionStore getNetworkClient();

    SettingsStore getApiService();
    ItemSource getLoginService();
    CategoryListSource getSyncService();

    ItemLookup getDataSource();

    SyncSource getCacheManager();
    EntityRepository getAuthenticator();

    StatusSource getRequestFactory();
    GroupItem getMessageStore();

    EntityRepositoryLookup getUserRepository();
    GroupRepository getNotificationManager();
}
