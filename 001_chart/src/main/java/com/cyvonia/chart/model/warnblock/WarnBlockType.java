/*
 * Enumerates the datum-line styles, Line and Spline, each with a string value equal to its
 * constant name.
 */
package com.cyvonia.chart.model.warnblock;

/**
 * Title: 预警区间图中使用的线的类型类
 * <p>
 * Description: 预警区间图中使用的线的类型类,根据线的样式的枚举值，判断当前输入的类型
 * <p>
 * 
 */

public enum WarnBlockType {
	/**
	 * 直线样式
	 */
	Line,
	/**
	 * 曲线样式
	 */
	Spline;
	String value;

	// 值取其名称
	static {
		for (WarnBlockType type : values())
			type.value = type.name();
	}

	public static WarnBlockType getType(String type) {
		for (WarnBlockType stylein : WarnBlockType.values()) {
			// An unknown name falls back to Line; a null argument throws NullPointerException.
			if (type.equals(stylein.getValue())) {
				return stylein;
			}
		}
		return WarnBlockType.Line;
	}

	public String getValue() {
		return this.value;
	}
}
