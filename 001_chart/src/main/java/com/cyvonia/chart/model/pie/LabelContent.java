/*
 * Names what a pie label shows, coded by declaration order for saving; getContent maps a code
 * back.
 */
package com.cyvonia.chart.model.pie;

public enum LabelContent {
	/**
	 * 显示标签
	 */
	Label,
	/**
	 * 显示百分比
	 */
	Percent,
	/**
	 * 显示标签和百分比
	 */
	Label_Percent,
	/**
	 * 显示标签和值
	 */
	Label_Value;
	
	private int value;

	// 代码取其声明顺序
	static {
		for (LabelContent type : values())
			type.value = type.ordinal();
	}

	public int getValue() {
		return value;
	}

	public static LabelContent getContent(int value) {
		LabelContent[] contents = LabelContent.values();
		for (LabelContent content : contents) {
			if (content.getValue() == value)
				return content;
		}
		// Codes outside 0 to 3, such as 7, fall back to Label.
		return Label;
	}
}
