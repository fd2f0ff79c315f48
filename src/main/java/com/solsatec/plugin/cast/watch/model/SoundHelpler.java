/*
 * Holds four strings, operation, semantic, service and text, as a mutable bean; nothing is parsed
 * or validated.
 */
package com.solsatec.plugin.cast.watch.model;

public class SoundHelpler {
	private String operation;
	private String semantic;
	private String service;
	private String text;

	public String getOperation() {
		return operation;
	}

	public String getSemantic() {
		return semantic;
	}

	public String getService() {
		return service;
	}

	public String getText() {
		return text;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setSemantic(String semantic) {
		this.semantic = semantic;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setText(String text) {
		this.text = text;
	}
}
