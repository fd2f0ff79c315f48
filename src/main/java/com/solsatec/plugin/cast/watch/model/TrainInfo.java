/*
 * Holds a train result with a date, seat and ticket number as strings, an int hasCode, and three
 * untyped fields: extInfo, info and trainList. Because those three are Object, they accept any
 * value and callers must check the type before casting.
 */
package com.solsatec.plugin.cast.watch.model;

public class TrainInfo {
	private String date;
	/**
	 * Held as Object rather than TrainInfo$ExtInfo, so it accepts any value; getExtInfo needs a
	 * cast on read.
	 */
	private Object extInfo;
	/**
	 * An int that defaults to 0 when never set.
	 */
	private int hasCode;
	private Object info;
	private String seat;
	private String ticketNo;
	/**
	 * Untyped, so the caller decides whether it holds a list, and must check before casting.
	 */
	private Object trainList;

	public String getDate() {
		return date;
	}

	public Object getExtInfo() {
		return extInfo;
	}

	public int getHasCode() {
		return hasCode;
	}

	public Object getInfo() {
		return info;
	}

	public String getSeat() {
		return seat;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public Object getTrainList() {
		return trainList;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setExtInfo(Object extInfo) {
		this.extInfo = extInfo;
	}

	public void setHasCode(int hasCode) {
		this.hasCode = hasCode;
	}

	public void setInfo(Object info) {
		this.info = info;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public void setTrainList(Object trainList) {
		this.trainList = trainList;
	}


}
