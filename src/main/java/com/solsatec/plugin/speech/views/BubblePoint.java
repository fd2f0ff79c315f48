package com.solsatec.plugin.speech.views;

/**
 * Slot for one bubble: x is its start column and y its floor.
 */
class BubblePoint {
	float x;
	float y;
	final BubbleLayout layout;

	BubblePoint(BubbleLayout layout) {
		this.layout = layout;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
