package com.cyvonia.chart.common;

/**
 * 提示触发类型（ECharts tooltip.trigger）
 */
public enum ToolTipType {

	/**
	 * 数据项触发
	 */
	item,

	/**
	 * 坐标轴触发
	 */
	axis
}
