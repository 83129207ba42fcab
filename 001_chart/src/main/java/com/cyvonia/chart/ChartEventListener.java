package com.cyvonia.chart;

/**
 * 图表交互事件监听器
 * 
 */
public interface ChartEventListener {
	/**
	 * 监听到图表事件
	 * 
	 * @param event
	 *            交互事件对象
	 */
	public void onAction(Event event);
}
