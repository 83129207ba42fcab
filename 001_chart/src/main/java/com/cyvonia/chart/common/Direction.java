/*
 * Three directions coded 0, 1 and 2, which toString returns as text; Horizontal keeps the int
 * default 0, and getDirection gives null for any other code.
 */
package com.cyvonia.chart.common;

/**
 * 方向：水平，垂直，不限
 *
 */
public enum Direction {
	Horizontal,   //水平
	Vertical,     //垂直
	None;         //不限
	
	private int value;

	static {
		Vertical.value = 1;
		None.value = 2;
	}
	
	@Override
	public String toString(){
		return String.valueOf(value);
	}
	
	public int value(){
		return value;
	}
	
	public static Direction getDirection(int value){
		switch(value){
		case 0:
			return Horizontal;
		case 1:
			return Vertical;
		case 2:
			return None;
		}
		return null;
	}
}
