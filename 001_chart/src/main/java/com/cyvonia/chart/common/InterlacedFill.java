/*
 * Pairs an even and an odd fill part, each null until set, and copies both on clone.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;

public class InterlacedFill implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	private InterlacedFillEven even = null;
	private InterlacedFillOdd odd = null;

	public InterlacedFillEven getEven() {
		return even;
	}

	public void setEven(InterlacedFillEven even) {
		this.even = even;
	}

	public InterlacedFillOdd getOdd() {
		return odd;
	}

	public void setOdd(InterlacedFillOdd odd) {
		this.odd = odd;
	}

	protected void clone(InterlacedFill fill) {
		// Each non-null part is replaced by its own clone and a null part stays null, so copy and
		// original share neither part object.
		fill.even = this.even == null ? null : this.even.clone();
		fill.odd = this.odd == null ? null : this.odd.clone();
	}
	
	public InterlacedFill clone() {
		InterlacedFill fill = new InterlacedFill();
		clone(fill);
		return fill;
	}
}
