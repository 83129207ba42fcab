/*
 * An XYSeries for marker charts that reports SeriesType.Marker as its type. Both constructors end
 * in init, which sets width 1, transparency 20 and border colour -1; the no-argument form names
 * the series MarkerSeries.
 */
package com.cyvonia.chart.model.marker;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.XYSeries;

import org.jdom.Element;

public class MarkerSeries extends XYSeries {

	private static final long serialVersionUID = 1L;

	public MarkerSeries(String name) {
		super.setName(name);
		init();
	}

	public MarkerSeries() {
		this("MarkerSeries");
	}

	private void init() {
		this.setWidth(1);
		this.setTransparent(20);
		this.setBorderColor(-1);
	}

	public void load(Element element) {
		super.load(element);
	}

	public void setStyle(MarkerStyle style) {
		super.setStyle(style);
	}

	public void setStyleByNo(int no, MarkerStyle style) {
		super.setStyleByNo(no, style);
	}

	public void save(Element element) {
		super.save(element);
	}

	protected void clone(MarkerSeries markerSeries) {
		super.clone(markerSeries);
	}

	/**
	 * The new series first gets init's defaults, then super.clone copies this series' state onto
	 * it.
	 */
	public MarkerSeries clone() {
		MarkerSeries series = new MarkerSeries();
		clone(series);
		return series;
	}

	public int getType() {
		return SeriesType.Marker.getValue();
	}
}
