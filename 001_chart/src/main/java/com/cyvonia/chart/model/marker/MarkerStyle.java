/*
 * Adds a Marker and an optional Border to XYStyle. clone copies the base style, shares the same
 * Marker object and gives the copy its own Border clone, or null when there is no border.
 */
package com.cyvonia.chart.model.marker;

import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.model.Border;
import com.cyvonia.chart.model.XYStyle;

/**
 * Marker图元素样式
 */
public class MarkerStyle extends XYStyle {
	
	private static final long serialVersionUID=1L;
	
	/**
	 *  标记样式
	 */
	private Marker marker = null;
	/**
	 * 边框信息
	 */
	private Border border;

	
	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}
	
	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}
	
	protected void clone(MarkerStyle style) {
		super.clone(style);
		style.marker = this.marker;
		style.border = this.border == null ? null : this.border.clone();
	}

	public MarkerStyle clone() {
		MarkerStyle style = new MarkerStyle();
		clone(style);
		return style;
	}
}
