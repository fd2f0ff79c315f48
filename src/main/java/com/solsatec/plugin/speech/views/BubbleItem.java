/*
 * Holds the mutable state of one bubble: its text, type number, circle radius, position and
 * per-frame velocity. BubbleLayout fills it in spawnBubbles, then moves and draws it in onDraw.
 * Once an item is in the layout's list, it is read and changed only while that list's lock is
 * held.
 */
package com.solsatec.plugin.speech.views;

class BubbleItem {
	private String text;
	private int type;
	private int size;
	final BubbleLayout layout;
	private float x, y, velocityX, velocityY;
	/**
	 * X at which onDraw reverses horizontal movement; spawnBubbles sets it to the start x.
	 */
	private float limit;
	/**
	 * Y at which onDraw stops the upward rise.
	 */
	private float floor;

	BubbleItem(BubbleLayout layout) {
		this.layout = layout;
	}

	public int getType() {
		return type;
	}

	public void setLimit(float limit) {
		this.limit = limit;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}

	public void setFloor(float floor) {
		this.floor = floor;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public float getLimit() {
		return limit;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getFloor() {
		return floor;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getSize() {
		return size;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public float getX() {
		return x;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public float getY() {
		return y;
	}

	public float getVelocityY() {
		return velocityY;
	}

	public float getVelocityX() {
		return velocityX;
	}
}
