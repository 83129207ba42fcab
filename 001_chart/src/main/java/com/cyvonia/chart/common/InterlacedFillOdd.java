/*
 * Holds the plain fill and the pattern fill for the odd part of an interlaced fill.
 */
package com.cyvonia.chart.common;

import com.cyvonia.chart.model.setting.Fill;

import java.io.Serializable;

public class InterlacedFillOdd implements Cloneable, Serializable {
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

	protected void clone(InterlacedFillOdd odd) {
		// The copy shares this Fill object by reference while the pattern fill is cloned.
		odd.fill = this.fill;
		odd.hatchfill = this.hatchfill == null ? null : this.hatchfill.clone();
	}
	
	public InterlacedFillOdd clone() {
		InterlacedFillOdd odd = new InterlacedFillOdd();
		clone(odd);
		return odd;
	}
}
