/*
 * Wraps a task so the serial executor moves on after it, whether it returns or throws.
 */
package com.solsatec.plugin.cast.watch.manager;

class SerialRunnable implements Runnable {
    final SerialExecutor executor;
    final Runnable command;

    SerialRunnable(SerialExecutor executor, Runnable command) {
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            command.run();
        } finally {
            // In finally so an exception does not stall the queue.
            executor.scheduleNext();
        }
    }
}
