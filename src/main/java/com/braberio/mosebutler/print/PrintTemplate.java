/*
 * The two order-label sizes, each mapped to its width*height text.
 */
package com.braberio.mosebutler.print;

public enum PrintTemplate {
	TEMPLATE_76_180("76*180"), TEMPLATE_76_130("76*130");

	private String template;

	private PrintTemplate(String template) {
		this.template = template;
	}

	public String getTemplate() {
		return template;
	}

}
