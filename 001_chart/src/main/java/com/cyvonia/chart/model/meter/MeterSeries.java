/*
 * Adapts the generic series to a gauge, which shows a single value: setData wraps the number in a
 * one-element array, and getData always returns at least one element. The series also keeps the
 * position of the value label, saved and loaded as an int attribute next to the base series
 * attributes. clone copies that position onto a new series after the base fields.
 */
package com.cyvonia.chart.model.meter;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.BaseSeries;
import com.cyvonia.chart.model.Consts;

import org.jdom.Element;

/**
 * <code>MeterSeries</code>仪表盘的数据模型
 * 
 *
 */
public class MeterSeries extends BaseSeries {

	private static final long serialVersionUID = 1L;
	private Alignment valueLabelPosition = Alignment.Center;//指针中的值的位置

	/**
	 * <code>MeterSeries</code>构造函数
	 */
	public MeterSeries() {
		this("MeterSeries");
		init();
	}

	/**
	 * <code>MeterSeries构造函数
	 * </code>
	 * 
	 * @param name
	 */
	public MeterSeries(String name) {
		super(name);
		init();
	}
	
	private void init(){
		// Gauge values default to two decimal places.
		setDecimal(2);
	}

	/**
	 * 设置仪表盘的数据模型的值
	 * 
	 * @param data
	 *            double
	 */
	public void setData(double data) {
		super.setData(new double[] { data });
	}

	/**
	 * 设置仪表盘的数据模型的值
	 * 
	 * @param data
	 *            Double
	 */
	public void setData(Double data) {
		super.setData(new Double[] { data });
	}

	/**
	 * 得到仪表盘的数据模型的值
	 * 
	 * @return double[]
	 */
	public double[] getData() {
		double[] data = super.getData();
		if (data == null || data.length == 0) {
			// A missing or empty array becomes one Consts.NO_VALUE entry, so callers can read
			// data[0] without a length check.
			data = new double[] { Consts.NO_VALUE };
		}
		return data;
	}

	/**
	 * 获取指针中的值的位置
	 * @return
	 */
	public Alignment getValueLabelPosition() {
		return valueLabelPosition;
	}

	/**
	 * 设置指针中的值的位置
	 * @param valueLabelPosition
	 */
	public void setValueLabelPosition(Alignment valueLabelPosition) {
		this.valueLabelPosition = valueLabelPosition;
	}

	/**
	 * 返回MeterSeries的类型
	 * 
	 * @return int
	 */
	@Override
	public int getType() {
		return SeriesType.Meter.getValue();
	}

	/**
	 * 通过Jdom构造xml对象
	 * 
	 * @param e
	 *            org.jdom.Element
	 */
	public void save(Element e) {
		super.save(e);
		e.setAttribute("valueLabelPosition", this.valueLabelPosition.getValue()
				+ "");
	}

	/**
	 * 通过Jdom构造的xml对象创建一个MeterSeries
	 * 
	 * @param e
	 *            org.jdom.Element
	 */
	public void load(Element e) {
		super.load(e);
		// When readNext returns false the method stops here, and valueLabelPosition keeps its
		// current value.
		if (!readNext(e)) {
			return;
		}

		String s = e.getAttributeValue("valueLabelPosition");
		if (s != null) {
			this.valueLabelPosition = Alignment.getAlignment(Integer
					.parseInt(s));
		}
	}

	/**
	 * 克隆一个MeterSeries
	 * 
	 * @return MeterSeries
	 */
	public MeterSeries clone() {
		MeterSeries meterSeries = new MeterSeries();
		super.clone(meterSeries);
		meterSeries.setValueLabelPosition(this.valueLabelPosition);
		return meterSeries;
	}

}
