/*
 * Adds a border to the XY series style. clone copies the inherited style and gives the copy its
 * own border clone, so it needs a non-null border.
 */
package com.cyvonia.chart.model.bubble;

import com.cyvonia.chart.model.Border;
import com.cyvonia.chart.model.XYStyle;

/**
 * 气泡图系列样式
 */
public class BubbleStyle extends XYStyle {

	private static final long serialVersionUID = 1L;
	
	/**
	 * border
	 * 边框
	 */
	private Border border;

	public BubbleStyle() {
		super();
		this.border = new Border();	
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	protected void clone(BubbleStyle style){
		super.clone(style);
		style.border = this.border.clone();
	}

	public BubbleStyle clone(){
		BubbleStyle style = new BubbleStyle();
		this.clone(style);
		return style;
	}
	
}
