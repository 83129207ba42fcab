package com.cyvonia.chart.common;

/**
 * 调色板类型
 */
public enum PaletteType {

	/**
	 * 离散颜色
	 */
	DistinctColors
}
