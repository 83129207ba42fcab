/*
 * Chart model for marker charts: an XYChartModel whose series are MarkerSeries and whose styles
 * are MarkerStyle. loadBIXml first lets the base class read its part, then builds one MarkerSeries
 * for each Series child under SeriesList and appends it.
 */
package com.cyvonia.chart.model.marker;

import com.cyvonia.chart.common.ChartType;
import com.cyvonia.chart.model.XYChartModel;

import java.util.List;

import org.jdom.Element;

/**
 * Marker图模型
 */
public class MarkerChartModel extends XYChartModel {

	private static final long serialVersionUID = 1L;

	public MarkerChartModel(int width, int height) {
		super(width, height);
	}

	/**
	 * Default chart size is 400 by 300.
	 */
	public MarkerChartModel() {
		this(400, 300);
	}

	/**
	 * 添加数据系列
	 * 
	 * @param series
	 */
	public void addSeries(MarkerSeries series) {
		super.addSeries(series);
	}

	public void loadBIXml(Element element) {
		super.loadBIXml(element);

		Element sls = element.getChild("SeriesList");
		// With no SeriesList, or no Series children in it, only the base class data is loaded.
		if (sls == null) {
			return;
		}
		String seriesName = "Series";
		List<?> lst = sls.getChildren(seriesName);
		if (lst == null || lst.size() == 0)
			return;
		for (int i = 0; i < lst.size(); i++) {
			MarkerSeries series = new MarkerSeries();
			series.load((Element) lst.get(i));
			addSeries(series);
		}
		
	}

	/**
	 * 添加新的marker样式
	 * 
	 * @param style
	 */
	public void addMarkerStyle(MarkerStyle style) {
		super.addStyle(style);
	}

	/**
	 * 设置MarkerSeries的样式
	 * 
	 * @param style
	 */
	public void setMarkerSeriesStyle(MarkerStyle style) {
		super.setSeriesStyle(style);
	}

	public void saveBIXml(Element element) {
		super.saveBIXml(element);

	}

	@Override
	public MarkerChartModel clone() {
		MarkerChartModel clone = new MarkerChartModel();
		super.clone(clone);
		return clone;
	}

	@Override
	public String getType() {
		return ChartType.MarkerChart.getValue();
	}

}
