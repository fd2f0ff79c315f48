/*
 * Runs one unit of work on a background executor and sends its progress and result back through
 * one shared Handler. executeOnExecutor moves the status from PENDING to RUNNING, calls
 * onPreExecute on the caller's thread, stores the params in the worker and hands the future to the
 * chosen executor. The worker calls doInBackground and then postResult, which sends message 1 so
 * that finish runs on the handler's thread. publishProgress sends message 2 so that
 * onProgressUpdate runs there too. The no-argument Handler binds to the looper of the thread that
 * first initializes this class.
 */
package com.solsatec.plugin.cast.watch.manager;

import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 耗时任务抽象类。
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * 创建自定义线程的工厂
     */
    private static final ThreadFactory threadFactory = new TaskThreadFactory();
    /**
     * 工作队列
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
    /**
     * 定义线程池
     */
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(
            5, 128, 1, TimeUnit.SECONDS,
            workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * 串行任务执行器
     */
    public static final Executor serialExecutor = new SerialExecutor();

    /**
     * 固定3个线程的线程池
     */
    public static final Executor fixedThreadPool = Executors.newFixedThreadPool(3, threadFactory);
    /**
     * 内部消息处理器
     */
    private static final InternalHandler internalHandler = new InternalHandler();

    /**
     * 默认执行器，为串行执行器
     */
    private static volatile Executor defaultExecutor = serialExecutor;

    /**
     * 任务状态，默认为等待状态
     */
    private volatile TaskStatus status = TaskStatus.PENDING;

    /**
     * 是否已取消执行
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * 任务是否已被执行
     */
    final AtomicBoolean taskInvoked = new AtomicBoolean();

    /**
     * 工作任务
     */
    private final WorkerTask<Params, Result> worker = new TaskCallable(this);

    /**
     * Future封装类
     */
    private final FutureTask<Result> future = new TaskFuture(this, worker);

    /**
     * Posts only while taskInvoked is still false, that is, when the worker's call has not
     * started.
     */
    final void postResultIfNotCancelled(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    /**
     * Returns the same result so the worker can also hand it back as the future's value.
     */
    final Result postResult(Result result) {
        Message message = internalHandler.obtainMessage(1, new TaskResult<Result>(BackgroundTask.this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * 任务执行完毕
     */
    final void finish(Result result) {
        // This runs on the handler thread. A cancel() made after doInBackground returned still
        // routes the result to onCancelled.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Set after the callbacks, so any later executeOnExecutor throws the FINISHED error.
        status = TaskStatus.FINISHED;
    }

    /**
     * <p>Executes the task with the specified params on the specified executor.
     *
     * @param exec   The serial or thread pool executor to perform background execution.
     * @param params The parameters of the task.
     * @return This instance.
     * @throws IllegalStateException If the task is either
     *                               {@link TaskStatus#RUNNING} or {@link TaskStatus#FINISHED}.
     */
    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // Only PENDING may proceed, so each instance runs at most once.
        if (status != TaskStatus.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute TaskInfo: the TaskInfo is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute TaskInfo: the TaskInfo has already been executed "
                            + "(a TaskInfo can be executed only once)");
                default:
                    // Do Nothing
                    break;
            }
        }

        // Set before onPreExecute, so a re-entrant execute from that hook hits the RUNNING error.
        status = TaskStatus.RUNNING;
        onPreExecute();

        // Must be stored before the future is queued, because TaskCallable reads it on another
        // thread.
        worker.params = params;
        exec.execute(future);
        return this;
    }

    /**
     * 在线程中执行的任务
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * 任务执行前运行
     */
    protected void onPreExecute() {
    }

    /**
     * 任务执行后运行
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * 当前任务取消时运行
     */
    protected void onCancelled() {
    }

    /**
     * Delegates to the no-argument hook, so a subclass may override either one.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    /**
     * 更新进度
     */
    protected void onProgressUpdate(Progress... progress) {
    }

    protected final void publishProgress(Progress... values) {
        // Once cancel() has set the flag, later progress values are dropped before any message is
        // built.
        if (!isCancelled()) {
            Message message = internalHandler.obtainMessage(2, new TaskResult<Progress>(BackgroundTask.this, values));
            message.sendToTarget();
        }
    }

    /**
     * 判断当前任务是否被取消
     */
    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * 取消当前任务
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled, so a finish that races with this call
        // already sees the cancellation.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

}
