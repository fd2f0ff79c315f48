/*
 * Posted as a Runnable; each run checks the static MessageService.connected flag and skips
 * sendTime() while it is false.
 */
package com.solsatec.plugin.cast.watch.service;

/**
 * 给手表发时间
 */
class ServiceTickTask implements Runnable {
    MessageService service;

    ServiceTickTask(MessageService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (MessageService.connected) {
            this.service.sendTime();
        }

    }
}
