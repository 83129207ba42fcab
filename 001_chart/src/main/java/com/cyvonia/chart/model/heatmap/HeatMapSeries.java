package com.cyvonia.chart.model.heatmap;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.BaseSeries;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

/**
 * 
 * 描述 热力图序列
 *
 */
public class HeatMapSeries extends BaseSeries{
  
	/**
	 * 序列化版本id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 分别表示热点图X方向坐标值（即行坐标）、Y方向坐标值（即列坐标）、值（即该具体区域热点值）、好中差颜色值
	 */
	private String[] rows;
	private String[] columns;
	private String[] labels;
	/** 分段颜色 (key:节点起始位置,value:颜色) **/
	private Map<Integer, Integer> colorPoint = new HashMap<Integer, Integer>();

	/**
	 * 构造方法
	 */
	public HeatMapSeries() {
		this("HeatMapSeries");
	}
	
	/**
	 * 构造方法
	 *
	 * @param name 名称
	 */
	public HeatMapSeries(String name) {
		super(name);
		// The default label format shows each value's percentage of the series with one decimal.
		this.labelFormat = "{%YPercentOfSeries}{numDecimals:1}%";
		init();
	}
	
	/**
	 * 初始化小数位数和标签字体
	 */
	private void init() {
		this.setDecimal(2);
		setLabelStyle("宋体", 9);
	}
	
	/** {@inheritDoc} */
	@Override
	public int getType() {
		return SeriesType.HeatMap.getValue();
	}

	/**
	 * <p>Getter for the field <code>rows</code>.</p>
	 *
	 * @return an array of {@link java.lang.String} objects.
	 */
	public final String[] getRows() {
		// The getter never returns null. A null array is replaced by an empty one and stored.
		if (rows == null) {
			rows = new String[] {};
		} 
		return rows;
	}


	/**
	 * <p>Setter for the field <code>rows</code>.</p>
	 *
	 * @param rows an array of {@link java.lang.String} objects.
	 */
	public final void setRows(String[] rows) {
		this.rows = rows;
	}


	/**
	 * <p>Getter for the field <code>columns</code>.</p>
	 *
	 * @return an array of {@link java.lang.String} objects.
	 */
	public final String[] getColumns() {
	 if (this.columns == null) {
		columns = new String[] {};
	 }
		return columns;
	}

	/**
	 * <p>Setter for the field <code>columns</code>.</p>
	 *
	 * @param columns an array of {@link java.lang.String} objects.
	 */
	public final void setColumns(String[] columns) {
		this.columns = columns;
	}

	/**
	 * <p>Getter for the field <code>labels</code>.</p>
	 *
	 * @return an array of {@link java.lang.String} objects.
	 */
	public final String[] getLabels() {
		if (this.labels == null) {
			labels = new String[] {};
		}
		return labels;
	}


	/**
	 * <p>Setter for the field <code>labels</code>.</p>
	 *
	 * @param labels an array of {@link java.lang.String} objects.
	 */
	public final void setLabels(String[] labels) {
		this.labels = labels;
	}

	/** {@inheritDoc} */
	@Override
	protected HeatMapSeries clone() {
		HeatMapSeries series =  new HeatMapSeries();
		super.clone(series);
		// Each array is copied, and the null arrays stay null, so the copy and this series do not
		// share arrays.
		series.rows = this.rows == null ? null : this.rows.clone();
		series.columns = this.columns == null ? null : this.columns.clone();
		series.labels = this.labels == null ? null : this.labels.clone();
		// A new map is built so that color points added to the copy do not appear here.
		series.colorPoint = new HashMap<Integer, Integer>(this.colorPoint);
		return series;
	}
	
	/** {@inheritDoc} */
	@Override
	public void save(Element element) {
		// Only the base series data is written here. rows, columns, labels and colorPoint are not
		// part of this element.
		super.save(element);
	}
	
	/** {@inheritDoc} */
	@Override
	public void load(Element element) {
		super.load(element);
		if (!readNext(element)) {
			return;
		}
	}
	
	/**
	 * <p>getColorPoint.</p>
	 *
	 * @return a {@link java.util.Map} object.
	 */
	public Map<Integer, Integer> getColorPoint() {
		return colorPoint;
	}
	
	/**
	 * Method setColorPointByNo.
	 *
	 * @param no a int.
	 * @param color a int.
	 */
	public void setColorPointByNo(int no, int color) {
		// The key is the start position of a color segment. Putting the same position again
		// replaces its color.
		this.colorPoint.put(no, color);
	}
}
