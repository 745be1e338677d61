package com.obmelio.data2;

import com.obmelio.domain.Lesson;

/**
 * Declares one Observable of Lesson values, selected by a boolean argument.
 */
public interface StatusSource {

	io.reactivex.Observable<Lesson> fetchStatus( boolean path );
}
