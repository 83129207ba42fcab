/*
 * TickMark subtype that adds no state; load and save pass straight to TickMark, and clone fills a
 * new MajorTickMark through TickMark's clone so the result keeps this type.
 */
package com.cyvonia.chart.model;

import org.jdom.Element;

public class MajorTickMark extends TickMark {

	public MajorTickMark() {
		super();
	}

	private static final long serialVersionUID = 1L;


	@Override
	public void load(Element element) {
		super.load(element);
	}

	@Override
	public void save(Element element) {
		super.save(element);
	}

	protected void clone(MajorTickMark p_majorTickMark) {
		super.clone(p_majorTickMark);	
	}

	public MajorTickMark clone() {
		MajorTickMark result = new MajorTickMark();
		clone(result);
		return result;
	}
}
