/*
 * Worker body that a BackgroundTask's future runs. It marks the task invoked, lowers the thread to
 * background priority, runs doInBackground with the stored params and posts the result.
 */
package com.solsatec.plugin.cast.watch.manager;

/**
 * 后台任务的执行体
 */
class TaskCallable extends WorkerTask {

    /**
     * 所属的后台任务
     */
    final BackgroundTask task;

    TaskCallable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);
        // Applies to the current pool thread, which keeps it for later tasks.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(params));
    }
}
