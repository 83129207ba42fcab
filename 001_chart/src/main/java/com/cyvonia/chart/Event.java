package com.cyvonia.chart;

import com.cyvonia.chart.model.BaseChartModel;

import java.util.Map;

/**
 * 图表交互事件
 * 
 */
public interface Event {
	/**
	 * 返回事件参数
	 * 
	 * @return 事件返回的参数
	 */
	public Map<String, Object> getParams();

	/**
	 * 返回事件的系列名称
	 * 
	 * @return 事件的系列名称
	 */
	public String getSeriesName();

	/**
	 * 返回事件序列的ID
	 * 
	 * @return 事件返回的series的ID
	 */
	public String getSeriesID();

	/**
	 * 返回序列索引
	 * 
	 * @return 对应的序列数在数据列表中的位置，其值为0至序列总数量
	 */
	public int getSeriesIndex();

	/**
	 * 返回点索引
	 * 
	 * @return 返回原始的数据索引，其值在0时为第一个点的位置，由于不规则索引，因此索引将随着可视数据点变动于对应的值对
	 */
	public int getPointIndex();

	/**
	 * 返回值参数
	 * 
	 * @return 返回数据点的数值
	 */
	public double getPointValue();

	/**
	 * 获取该事件所在图表对应的图表模型
	 * @return
	 */
	public BaseChartModel getBaseChartModel();
}
