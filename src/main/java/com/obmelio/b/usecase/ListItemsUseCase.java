/*
 * Parameterless use case that emits the category list from CategoryListSource.getCategories(),
 * subscribed on the executor and observed on the post-execution thread.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.Category;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.CategoryListSource;
import java.util.List;

public class ListItemsUseCase extends UseCase<List<Category>, Void> {

    private final CategoryListSource service;

    public ListItemsUseCase(CategoryListSource service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    @Override
    protected io.reactivex.Observable buildUseCaseObservable(Void params) {
        // params is unused, so running it with the one-argument execute and its null params is
        // fine.
        return service.getCategories();
    }

}
