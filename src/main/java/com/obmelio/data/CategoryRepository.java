/*
 * Streams the full list of categories from the "categories" node of the Firebase database.
 * getCategories wraps a CategoryEmitter, which puts each new subscriber's emitter into the shared
 * emitter field and calls loadCategories. The one value listener then maps every child snapshot to
 * a Category and pushes the whole list to whichever emitter is current. Because the listener and
 * emitter are shared, a new subscription takes over from the previous one.
 */
package com.obmelio.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.model.CategoryEntity;
import com.obmelio.data.source.mapper.CategoryMapper;
import com.obmelio.domain.Category;
import com.obmelio.data2.CategoryListSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

public class CategoryRepository implements CategoryListSource {

    CategoryMapper localStore;
    private Query categoriesRef;
    ObservableEmitter<? super List<Category>> emitter;
    int loadedCount;

    /**
     * One listener instance is reused across loads so removeEventListener can detach the exact
     * object attached earlier.
     */
    private ValueEventListener valueListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
            List<Category> categories = new ArrayList<>();
            while (iterator.hasNext()) {
                // Children are mapped in the order the snapshot gives them; toCategory copies each
                // child's key into the entity before mapping.
                categories.add(localStore.map(toCategory(iterator.next())));
            }
            emitter.onNext(categories);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            emitter.onError(databaseError.toException());
        }
    };

    public CategoryRepository(CategoryMapper localStore) {
        this.localStore = localStore;
        categoriesRef = createCategoriesRef();
    }

    private CategoryEntity toCategory(DataSnapshot snapshot) {
        CategoryEntity category = snapshot.getValue(CategoryEntity.class);
        category.setKey(snapshot.getKey());
        return category;
    }

    private Query createCategoriesRef() {
        return FirebaseProvider.getDatabase().getReference("categories");
    }

    final void loadCategories() {
        // Detaching first keeps a repeat subscription from leaving two listeners on the node,
        // which would emit each list twice.
        if (categoriesRef != null)
            categoriesRef.removeEventListener(valueListener);
        loadedCount = 0;
        categoriesRef.addValueEventListener(valueListener);
        final ObservableEmitter<? super List<Category>> current = emitter;
        current.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                // This check makes disposing an older subscription leave the listener in place
                // once a newer one has replaced the emitter.
                if (emitter == current)
                    categoriesRef.removeEventListener(valueListener);
            }
        });
    }

    @Override
    public Observable<List<Category>> getCategories() {
        return Observable.create(CategoryEmitter.create(this));
    }
}
