/*
 * Wraps a chart model as the drill source and lets it read and write its own BI XML on the given
 * element. With no source set, load and save do nothing, and clone shares the same source object.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.model.BaseChartModel;

import java.io.Serializable;

import org.jdom.Element;

public class MapDrillAction implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private BaseChartModel source = null;

	protected void clone(MapDrillAction copy) {
		copy.source = this.source;
	}

	public MapDrillAction clone() {
		MapDrillAction copy = new MapDrillAction();
		this.clone(copy);
		return copy;
	}

	public BaseChartModel getSource() {
		return source;
	}

	public void setSource(BaseChartModel source) {
		this.source = source;
	}

	public void load(Element element) {
		if (element == null)
			return;
		if (source != null)
			source.loadBIXml(element);
	}

	public void save(Element element) {
		if (element == null)
			return;
		if (source != null)
			source.saveBIXml(element);
	}

}
