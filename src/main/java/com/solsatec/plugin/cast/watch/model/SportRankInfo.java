package com.solsatec.plugin.cast.watch.model;

/**
 * One row of the friends' step ranking sent to the watch (1024).
 */
public class SportRankInfo {
	private String name;
	private int rank;
	private int stepCount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getStepCount() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}
}
