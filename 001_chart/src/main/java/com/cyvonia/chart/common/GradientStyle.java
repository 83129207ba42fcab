/*
 * Ten gradient directions coded by declaration order 0 to 9; getGradientStyle maps a code back and
 * gives Top2Bottom for any other number.
 */
package com.cyvonia.chart.common;

/**
 * 渐变方向
 *
 */
public enum GradientStyle {
	Top2Bottom,
	Bottom2Top,
	Left2Right,
	Right2Left,
	LeftTop2RightBottom,
	RightBottom2LeftTop,
	RightTop2LeftBottom,
	LeftBottom2RightTop,
	Side2Center,
	Center2Side;

	private int value;

	// 代码取 getGradientStyle 读取的值，即声明顺序
	static {
		for (GradientStyle type : values())
			type.value = type.ordinal();
	}

	public int getValue() {
		return value;
	}

	public static GradientStyle getGradientStyle(int cellValue) {
		// The cases repeat the declaration order, so reordering constants would change getValue
		// codes without changing this mapping; e.g. 8 gives Side2Center both ways.
		switch(cellValue){
		case 0:
			return Top2Bottom;
		case 1:
			return Bottom2Top;
		case 2:
			return Left2Right;
		case 3:
			return Right2Left;
		case 4:
			return LeftTop2RightBottom;
		case 5:
			return RightBottom2LeftTop;
		case 6:
			return RightTop2LeftBottom;
		case 7:
			return LeftBottom2RightTop;
		case 8:
			return Side2Center;
		case 9:
			return Center2Side;
		}
		return GradientStyle.Top2Bottom;
	}
}
