/*
 * Three line styles, each with an int code set in the static block; toString returns that code as
 * text and getLineStyle maps a code back.
 */
package com.cyvonia.chart.common;

/**
 * 线型
 *
 */
public enum LineStyle {
	DashLine,                                             //虚线
	RealLine,                                             //实线
	None;                                                 //无
	
	private int value;
	static{
		LineStyle.DashLine.value = 1285;
		LineStyle.RealLine.value = 4;
		LineStyle.None.value = 0xff000000;
	}
	
	private String name;
	
	@Override
	public String toString(){
		return String.valueOf(value);
	}
	
	public int getValue() {
		return value;
	}

	public String getName(){
		return name;
	}
	
	/**
	 * 根据value获取对象
	 * @param value
	 */
	public static LineStyle getLineStyle(int value){
		// Codes are compared exactly, so only 1285, 4 and None's value match; e.g. 4 gives
		// RealLine.
		LineStyle[] lineStyles = LineStyle.values();
		for(LineStyle lineStyle : lineStyles){
			if(lineStyle.getValue() == value){
				return lineStyle;
			}
		}
		return LineStyle.RealLine;//容错
	}
}
