/*
 * A runnable whose run method does nothing; ScanThread posts one to the handler for each installed
 * plugin package.
 */
package com.solsatec.plugin.cast.adapter;

class ScanNoopRunnable implements Runnable {
    final ScanThread scanThread;

    ScanNoopRunnable(ScanThread scanThread) {
        this.scanThread = scanThread;
    }

    @Override
    public void run() {
    }
}
