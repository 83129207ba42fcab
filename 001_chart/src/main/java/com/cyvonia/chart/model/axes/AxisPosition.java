/*
 * Axis placement, normal or opposite, stored as the int 0 or 1. getMarkerType maps a stored int
 * back to its constant by linear search.
 */
package com.cyvonia.chart.model.axes;

public enum AxisPosition {
	
	/**
	 * 坐标轴显示在正常位置
	 */
	Normal(0),
	
	/**
	 * 坐标轴显示在相反位置
	 */
	Opposite(1);
	
	/**
	 * 返回下标
	 */
	private int type;
		
	private AxisPosition(int type){
		this.type = type;
	}
	
	/**
	 * 返回下标
	 * @return
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * 通过下标得到对应的枚举类型
	 * @param type
	 * @return
	 */
	public static AxisPosition getMarkerType(int type){
		AxisPosition[] linePosition = values();
		for (AxisPosition markerType : linePosition) {
			if(markerType.getType() == type){
				return markerType;
			}
		}
		// Any other int, for example 5, gives Normal.
		return Normal;
	}
	
}
