package com.obmelio.domain.executor;

import io.b.h_2;

/**
 * Every use case here takes one of these in its constructor and hands it to UseCase.
 */
public interface PostExecutionThread {

    h_2 getPostExecutionThread();
}
