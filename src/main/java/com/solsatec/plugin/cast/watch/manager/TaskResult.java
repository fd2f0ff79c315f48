/*
 * Pairs a task with the values of one handler message: one element for a result, all values for
 * progress.
 */
package com.solsatec.plugin.cast.watch.manager;

class TaskResult<Data> {
    final BackgroundTask task;
    final Data[] data;

    TaskResult(BackgroundTask task, Data... data) {
        this.task = task;
        this.data = data;
    }
}
