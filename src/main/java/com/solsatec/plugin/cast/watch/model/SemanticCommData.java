package com.solsatec.plugin.cast.watch.model;

/**
 * The understander's semantic result ({service, operation, text, semantic:{slots}, data}) as it is
 * read and sent back to the watch (2000).
 */
public class SemanticCommData {
	private String service;
	private String operation;
	private String text;
	private Semantic semantic;
	private Object data;

	public static class Semantic {
		private Object slots;

		public Object getSlots() {
			return slots;
		}

		public void setSlots(Object slots) {
			this.slots = slots;
		}
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Semantic getSemantic() {
		return semantic;
	}

	public void setSemantic(Semantic semantic) {
		this.semantic = semantic;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
