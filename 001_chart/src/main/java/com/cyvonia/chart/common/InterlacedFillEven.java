/*
 * Holds the plain fill and the pattern fill for the even part of an interlaced fill.
 */
package com.cyvonia.chart.common;

import com.cyvonia.chart.model.setting.Fill;

import java.io.Serializable;

public class InterlacedFillEven implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	private Fill fill = null;
	private HatchFill hatchfill = null;

	public Fill getFill() {
		return fill;
	}
	public void setFill(Fill fill) {
		this.fill = fill;
	}
	public HatchFill getHatchfill() {
		return hatchfill;
	}
	public void setHatchfill(HatchFill hatchfill) {
		// Stores a clone, so later edits to the argument do not reach this object; a null argument
		// throws NullPointerException.
		this.hatchfill = hatchfill.clone();
	}

	protected void clone(InterlacedFillEven even) {
		// The copy shares this Fill object by reference while the pattern fill is cloned.
		even.fill = this.fill;
		even.hatchfill = this.hatchfill == null ? null : this.hatchfill.clone();
	}
	
	public InterlacedFillEven clone() {
		InterlacedFillEven even = new InterlacedFillEven();
		clone(even);
		return even;
	}
}
