package com.obmelio.data2;

import com.obmelio.domain.Programme;
import java.util.List;

/**
 * Declares one read that streams lists of Programme values.
 */
public interface ItemSource {

	io.reactivex.Observable<List<Programme>> observePrograms();
}
