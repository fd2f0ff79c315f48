/*
 * Runs submitted tasks one at a time in submission order on BackgroundTask's shared pool. Each
 * task is wrapped in a SerialRunnable that calls scheduleNext when it ends, and execute starts one
 * directly only when nothing is active.
 */
package com.solsatec.plugin.cast.watch.manager;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * 串行执行器，同一时刻只有一个任务执行，执行完成后再执行下一个任务
 */
class SerialExecutor implements Executor {

    /**
     * 当前正在执行的任务
     */
    Runnable active;

    /**
     * 任务双向队列
     */
    final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

    /**
     * 调度下一个任务
     */
    protected synchronized void scheduleNext() {
        // An empty queue leaves active null, so the next execute starts its task at once.
        if ((active = tasks.poll()) != null) {
            BackgroundTask.threadPoolExecutor.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new SerialRunnable(this, command));
        if (active == null) {
            scheduleNext();
        }
    }
}
