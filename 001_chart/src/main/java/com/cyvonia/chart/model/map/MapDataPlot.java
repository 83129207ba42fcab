/*
 * A data plot that owns one MapFrame, copies it deeply on clone and hands XML load and save to it
 * on the same element, so the frame's data sits directly on the plot element.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.model.DataPlot;

import org.jdom.Element;

public class MapDataPlot extends DataPlot {

	/**
	 * load, save and clone all dereference this field, so it must not be set to null.
	 */
	private MapFrame mapframe = new MapFrame();

	private static final long serialVersionUID = 1L;

	public MapFrame getMapframe() {
		return mapframe;
	}

	public void setMapframe(MapFrame mapframe) {
		this.mapframe = mapframe;
	}

	public MapDataPlot clone() {
		MapDataPlot copy = new MapDataPlot();
		super.clone(copy);
		copy.mapframe = this.mapframe.clone();
		return copy;
	}

	public void load(Element element) {
		if (element == null)
			return;
		mapframe.load(element);
	}

	public void save(Element element) {
		if (element == null)
			return;
		mapframe.save(element);

	}

}
