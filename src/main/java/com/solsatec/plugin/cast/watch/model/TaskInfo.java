package com.solsatec.plugin.cast.watch.model;

/**
 * A reminder (private clock) as the watch's calendar (1014) takes it.
 */
public class TaskInfo {
	private String taskId;
	private String title;
	private String content;
	private long time;
	private String target;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
