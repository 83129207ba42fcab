/*
 * A TickMark subclass that adds no fields: load and save defer to TickMark, and clone creates a
 * MinorTickMark and lets TickMark.clone(TickMark) copy the tick fields.
 */
package com.cyvonia.chart.model;

import org.jdom.Element;

public class MinorTickMark extends TickMark {
	private static final long serialVersionUID = 1;
	public void load(Element element) {
		super.load(element);
	}
	public void save(Element element) {
		super.save(element);
	}
	protected void clone(MinorTickMark minorTickMark) {
		super.clone(minorTickMark);
	}
	public MinorTickMark clone() {
		MinorTickMark minorTickMark = new MinorTickMark();
		clone(minorTickMark);
		return minorTickMark;
	}
}
