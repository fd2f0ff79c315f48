/*
 * Pairs an int data type with a text value; the type defaults to 0, and nothing checks it against
 * the text.
 */
package com.solsatec.plugin.cast.watch.model;

public class UnderstanderText {
	private int dataType;
	private String textValue;

	public int getDataType() {
		return dataType;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}

}
