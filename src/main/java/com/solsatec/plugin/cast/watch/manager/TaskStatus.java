package com.solsatec.plugin.cast.watch.manager;

/**
 * 任务状态
 */
public enum TaskStatus {
    /**
     * 等待任务
     */
    PENDING,
    /**
     * 正在执行任务
     */
    RUNNING,
    /**
     * 已完成任务
     */
    FINISHED
}
