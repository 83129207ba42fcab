/*
 * A concrete map region with no state of its own, so cloning and XML transfer use only the
 * inherited MapRegion fields.
 */
package com.cyvonia.chart.model.map;

import org.jdom.Element;

public class DefinedMapRegion extends MapRegion {

	private static final long serialVersionUID = 1L;

	public DefinedMapRegion clone() {
		DefinedMapRegion copy = new DefinedMapRegion();
		this.clone(copy);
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
