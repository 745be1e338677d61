/*
 * Declares a single read that streams lists of Category values.
 */
package com.obmelio.data2;

import com.obmelio.domain.Category;
import java.util.List;

public interface CategoryListSource {

    io.reactivex.Observable<List<Category>> getCategories();
}
