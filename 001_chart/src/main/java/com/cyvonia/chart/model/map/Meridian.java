/*
 * A GraticuleLine subtype with no fields of its own; clone uses the inherited copy method so the
 * copy stays a Meridian.
 */
package com.cyvonia.chart.model.map;

import org.jdom.Element;

public class Meridian extends GraticuleLine {

	private static final long serialVersionUID = 1L;

	public Meridian clone() {
		Meridian copy = new Meridian();
		super.clone(copy);
		return copy;
	}

	public void load(Element element) {
		if (element == null)
			return;
		super.load(element);
	}

	public void save(Element element) {
		if (element == null)
			return;
		super.save(element);
	}

}
