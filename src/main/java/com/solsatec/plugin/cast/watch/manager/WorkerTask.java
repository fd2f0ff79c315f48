/*
 * Callable base holding the params array, which executeOnExecutor sets before queuing and
 * TaskCallable reads on the worker thread.
 */
package com.solsatec.plugin.cast.watch.manager;

import java.util.concurrent.Callable;

abstract class WorkerTask<Params, Result> implements Callable<Result> {
    Params[] params;
}
