/*
 * Holds axis zoom settings: an on/off flag, a start and an end, and a visible range with a unit
 * string.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

/**
 * 轴缩放设置
 */
public class Zoom implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean enabled;
	private double start;
	private double end;
	private double visibleRange;
	private String visibleRangeUnit;

	public Zoom() {
		// Only the flag is set here. start, end and visibleRange stay 0.0 and visibleRangeUnit
		// stays null until their setters run, so readers must handle a null unit.
		this.enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public double getStart() {
		return start;
	}

	public void setStart(double start) {
		this.start = start;
	}

	public double getEnd() {
		return end;
	}

	public void setEnd(double end) {
		this.end = end;
	}

	public double getVisibleRange() {
		return visibleRange;
	}

	public void setVisibleRange(double visibleRange) {
		this.visibleRange = visibleRange;
	}

	public String getVisibleRangeUnit() {
		return visibleRangeUnit;
	}

	public void setVisibleRangeUnit(String visibleRangeUnit) {
		this.visibleRangeUnit = visibleRangeUnit;
	}
}
