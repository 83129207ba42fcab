/*
 * Four gradient alignments coded by declaration order 0 to 3; getGradientAlign maps a code back
 * and gives Horizontal for any other number.
 */
package com.cyvonia.chart.common;

/**
 * 渐变水平
 *
 */
public enum GradientAlign {
	Horizontal,
	Vertial,
	LeftItalic,
	RightItalic;
	
	private int value;

	// 代码取 getGradientAlign 读取的值，即声明顺序
	static {
		for (GradientAlign type : values())
			type.value = type.ordinal();
	}

	public int getValue() {
		return value;
	}

	public static GradientAlign getGradientAlign(int cellValue){
		// Reordering the constants would change their codes but not this switch.
		switch(cellValue){
		case 0:
			return Horizontal;
		case 1:
			return Vertial;
		case 2:
			return LeftItalic;
		case 3:
			return RightItalic;
		}
		return GradientAlign.Horizontal;
	}
}
