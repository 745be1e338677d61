package com.obmelio.data2;

import com.obmelio.domain.Lesson;

public interface StatusSource {

	/**
	 * The single boolean argument is named path, and the result is a Lesson.
	 */
	io.b.c_2<Lesson> fetchStatus( boolean path );
}
