/*
 * A graticule line for parallels; it adds no state of its own and hands clone, load and save to
 * GraticuleLine, after returning early on a null element.
 */
package com.cyvonia.chart.model.map;

import org.jdom.Element;

public class Parallel extends GraticuleLine {
	private static final long serialVersionUID = 1L;

	public Parallel clone() {
		Parallel parallel = new Parallel();
		super.clone(parallel);
		return parallel;
	}

	public void load(Element element) {
		if (element == null) {
			return;
		}
		super.load(element);
	}

	public void save(Element element) {
		if (element == null) {
			return;
		}
		super.save(element);
	}

}
