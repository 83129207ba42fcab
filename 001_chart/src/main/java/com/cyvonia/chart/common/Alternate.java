package com.cyvonia.chart.common;

/**
 * 图例排列方向
 */
public enum Alternate {

	/**
	 * 水平
	 */
	Horizontal,

	/**
	 * 垂直
	 */
	Vertical
}
