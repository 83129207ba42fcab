/*
 * A Grid subclass whose clone returns a MinorGrid, letting Grid's protected clone copy the
 * inherited fields.
 */
package com.cyvonia.chart.model;

public class MinorGrid extends Grid {
	private static final long serialVersionUID = 1;

	protected void clone(MinorGrid minorGrid) {
		super.clone(minorGrid);
	}
	
	public MinorGrid clone() {
		MinorGrid minorGrid = new MinorGrid();
		clone(minorGrid);
		return minorGrid;
	}
}
