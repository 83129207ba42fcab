/*
 * Represents one scatter series as a line series with a separate X array, keeping Y values in the
 * parent's data through getYData and setYData. Both constructors start with an empty X array, the
 * Marker drawing type and the fixed symbol settings from init. save writes the X values as one
 * comma-separated attribute plus the scatter type code. load parses both back after the parent's
 * fields.
 */
package com.cyvonia.chart.model.scatter;

import com.cyvonia.chart.common.ScatterType;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.linebox.LineSeries;

import org.jdom.Element;

/**
 * 散点图 序列
 * 
 */
public class ScatterSeries extends LineSeries {

	private static final long serialVersionUID = 1L;

	private double[] xData;

	private ScatterType scatterType;

	/**
	 * 图形类型，散点图
	 */
	@Override
	public int getType() {
		return SeriesType.Scatter.getValue();
	}

	public ScatterSeries(String baseSeries) {
		super(baseSeries);
		// Starting with an empty array rather than null lets save and clone loop over it at once.
		xData = new double[0];
		this.scatterType = ScatterType.Marker;
		init();
	}

	private void init() {
		// 标记点大小
		setDataSymbolSize(10);
		// 标记点类型
		setDataSymbolType(16);
	}

	public ScatterSeries() {
		xData = new double[0];
		this.scatterType = ScatterType.Marker;
		init();
	}

	/** X坐标数据 */
	@Override
	public double[] getXData() {
		return this.xData;
	}

	/** 设置X坐标数据 */
	@Override
	public void setXData(double[] data) {
		// Stores the given array reference itself, so later changes to the caller's array show up
		// in this series.
		this.xData = data;
	}

	public double[] getYData() {
		return getData();
	}

	@Override
	public void setData(double data[]) {
		super.setData(data);
	}

	public void setYData(double[] data) {
		super.setData(data);
	}

	/**
	 * 绘图类型
	 */
	public ScatterType getScatterType() {
		return scatterType;
	}

	public void setScatterType(ScatterType scatterType) {
		this.scatterType = scatterType;
	}

	@Override
	public ScatterSeries clone() {
		ScatterSeries scatterSeries = new ScatterSeries();
		super.clone(scatterSeries);
		// A new array of the same length receives the values, so the copy's X data is independent
		// of this series.
		scatterSeries.xData = new double[this.xData.length];
		System.arraycopy(this.xData, 0, scatterSeries.xData, 0,
				scatterSeries.xData.length);
		scatterSeries.scatterType = this.scatterType;
		return scatterSeries;
	}

	@Override
	public void save(org.jdom.Element pNode) {
		super.save(pNode);
		StringBuffer xData = new StringBuffer();
		for (double data : this.xData) {
			xData.append(",");
			xData.append(data);
		}
		// Every value is written with a leading comma and the first comma is then removed. X data
		// {1.5, 2.0} becomes ",1.5,2.0" and is saved as "1.5,2.0", and an empty array is saved as
		// an empty string.
		pNode.setAttribute("xData",
				xData.toString().replaceFirst(",", ""));
		pNode.setAttribute("scatterType", String.valueOf(scatterType
				.getValue()));
	}

	@Override
	public void load(org.jdom.Element pNode) {
		super.load(pNode);
		// When the parent's readNext check fails, the X data and scatter type keep their current
		// values.
		if (!readNext(pNode)) {
			return;
		}
		String attributeValue = pNode.getAttributeValue("xData");
		// 空X数据保存为空串，不需解析
		if (attributeValue != null && attributeValue.length() > 0) {
			String[] values = attributeValue.split(",");
			if (values != null) {
				this.xData = new double[values.length];
				for (int i = 0; i < values.length; ++i) {
					// Splitting "1.5,2.0" gives two parts and a two-element array; a part that is
					// not a number makes Double.valueOf throw NumberFormatException.
					this.xData[i] = Double.valueOf(values[i]);
				}
			}
		}
		attributeValue = pNode.getAttributeValue("scatterType");
		if (attributeValue != null) {
			this.scatterType = ScatterType.getScatterType(Integer
					.valueOf(attributeValue));
		}
	}

}
