/*
 * Area-chart style that adds no state to XYStyle; clone makes an empty AreaStyle and has XYStyle
 * copy this style into it.
 */
package com.cyvonia.chart.model.area;

import com.cyvonia.chart.model.XYStyle;

public class AreaStyle extends XYStyle {
	/**
	 * 构造函数
	 */
	public AreaStyle() {
	}
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 复制对象
	 */
	protected void clone(AreaStyle areaStyle){
		super.clone(areaStyle);
	}
	
	/**
	 * 重写clone
	 */
	public AreaStyle clone(){
		AreaStyle areaStyle = new AreaStyle();
		clone(areaStyle);
		return areaStyle;
	}
}
