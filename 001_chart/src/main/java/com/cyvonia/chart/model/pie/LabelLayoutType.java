/*
 * Names whether pie labels sit inside or outside the sectors, coded by declaration order (0 inner,
 * 1 outer).
 */
package com.cyvonia.chart.model.pie;

public enum LabelLayoutType {
	/**
	 * 嵌入式布局
	 */
	InnerLayout,
	/**
	 * 外置式布局
	 */
	OuterLayout;

	private int value;

	// 代码取其声明顺序
	static {
		for (LabelLayoutType type : values())
			type.value = type.ordinal();
	}

	public int getValue() {
		return value;
	}

	public static LabelLayoutType getLayoutType(int value) {
		LabelLayoutType[] types = LabelLayoutType.values();
		for (LabelLayoutType type : types) {
			if (type.value == value)
				return type;
		}
		// Any other code, such as 5, yields OuterLayout.
		return OuterLayout;
	}
}
