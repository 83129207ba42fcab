/*
 * Lists pie shapes with fixed codes 0 to 3; PieChartModel.getType turns each into a chart type
 * name, and unknown codes map to Normal.
 */
package com.cyvonia.chart.model.pie;

/**
 * 饼图的图形类型
 */
public enum PieStyle {
	Normal,Normal_3D,  Donut_Normal,Donut_3D;
	
	private int value;
	
	public int getValue() {
		return value;
	}
	static{
		Normal.value = 0;
		Normal_3D.value = 1;
		Donut_Normal.value = 2;
		Donut_3D.value = 3;
	}
	
	public static PieStyle getStyle(int value) {
		for(PieStyle style : PieStyle.values()) {
			if(style.getValue() == value)
				return style;
		}
		return PieStyle.Normal;
	}
}
