/*
 * Holds the style of axis tick marks: color, enabled flag, size and width. load and save persist
 * color and enabled as attributes, while clone(TickMark) copies all four fields into a target so
 * that subclasses can reuse it.
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

import org.jdom.Element;

public class TickMark implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private int color;
	private boolean enabled = true;
	/**
	 * Defaults are size -1, width 1.0, enabled true and color 0.
	 */
	private double size = -1;
	private double width = 1.0;
	
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public double getSize() {
		return size;
	}
	public void setSize(double size) {
		this.size = size;
	}
	public double getWidth() {
		return width;
	}
	public void setWidth(double width) {
		this.width = width;
	}

	public void load(Element element) {
		if (element == null)
			return;
		String tmp = element.getAttributeValue("color");
		if (tmp != null)
			this.color = Integer.parseInt(tmp);
		// Boolean.parseBoolean turns any text other than "true" (in any case) into false.
		tmp = element.getAttributeValue("enabled");
		if (tmp != null)
			this.enabled = Boolean.parseBoolean(tmp);
	}
	public void save(Element element) {
		if (element == null)
			return;
		element.setAttribute("color", String.valueOf(this.color));
		element.setAttribute("enabled", String.valueOf(this.enabled));
	}
	
	/**
	 * Protected so that subclass clone methods can create their own type and still copy these
	 * fields.
	 */
	protected void clone(TickMark tickMark) {
		tickMark.color = this.color;
		tickMark.enabled = this.enabled;
		tickMark.size = this.size;
		tickMark.width = this.width;
	}
	public TickMark clone() {
		TickMark tickMark = new TickMark();
		clone(tickMark);
		return tickMark;
	}
}
