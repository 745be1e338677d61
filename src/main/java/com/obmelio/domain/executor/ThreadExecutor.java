/*
 * An Executor subtype that adds no methods of its own.
 */
package com.obmelio.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {

}
