/*
 * Extends the base Scale with how the dial's labels look: number formatting (a format type, a
 * decimal count, a zoom factor and a format string), whether label values are shown, and the Label
 * whose font sets their appearance. Setters change these fields directly. save writes them as
 * attributes plus a Label child element, and load reads the same names back, keeping current
 * values for anything absent. clone returns a copy with its own Label.
 */
package com.cyvonia.chart.model.meter;

import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.common.ChartFormatType;
import com.cyvonia.chart.model.Label;
import com.cyvonia.chart.model.Scale;

import org.jdom.Element;

/**
 * <code>MeterScale</code>仪表盘刻度
 * 
 *
 */
public class MeterScale extends Scale {

	private static final long serialVersionUID = 1L;
	private int decimal = 0; //小数位数，默认是0位
	private ChartFormatType labelFormatType = ChartFormatType.format_0; //label的格式,默认是0
	private double zoomSize = 1.0; //缩放大小
	private Label label = new Label();//刻度值
	private boolean showLabelValue = true;
	/**
	 * This string is separate from labelFormatType: setLabelFormat(String) changes only this
	 * field, while the overloads taking a ChartFormatType leave it alone.
	 */
	private String labelFormat = "{%Value}{numDecimals:0}";  //刻度值的显示格式

	public String getLabelFormat() {
		return labelFormat;
	}

	public void setLabelFormat(String labelFormat) {
		this.labelFormat = labelFormat;
	}
	
	public boolean isShowLabelValue() {
		return showLabelValue;
	}

	public void setShowLabelValue(boolean showLabelValue) {
		this.showLabelValue = showLabelValue;
	}
	
	/**
	 * 设置刻度值的格式
	 * @param format 格式
	 */
	public void setLabelFormat(ChartFormatType format) {
		labelFormatType = format;
	}
	
	/**
	 * 设置刻度值的格式并指定小数位数
	 * 
	 * @param format 格式
	 * @param decimal 小数位数
	 */
	public void setLabelFormat(ChartFormatType format, int decimal) {
		labelFormatType = format;
		this.decimal = decimal;
	}
	/**
	 * 设置刻度值的格式
	 * 
	 * @param format 格式
	 * @param decimal 小数位数
	 * @param size 缩放大小
	 */
	public void setLabelFormat(ChartFormatType format, int decimal, double size) {
		// Sets type, zoom and decimal together; the shorter overloads change only some of these
		// and keep the rest.
		labelFormatType = format;
		this.zoomSize = size;
		this.decimal = decimal;
	}
	/**
	 * 获得小数位数
	 * @return 小数位数
	 */
	public int getDecimal() {
		return decimal;
	}
	/**
	 * 设置小数位数
	 * @param decimal 小数位数
	 */
	public void setDecimal(int decimal) {
		this.decimal = decimal;
	}
	/**
	 * 获得格式
	 * @return 格式
	 */
	public ChartFormatType getLabelFormatType() {
		return labelFormatType;
	}
	/**
	 * 设置格式
	 * @param labelFormatType 格式
	 */
	public void setLabelFormatType(ChartFormatType labelFormatType) {
		this.labelFormatType = labelFormatType;
	}
	/**
	 * 获得缩放大小
	 * @return 缩放大小
	 */
	public double getZoomSize() {
		return zoomSize;
	}
	/**
	 * 设置缩放大小
	 * @param zoomSize 缩放大小
	 */
	public void setZoomSize(double zoomSize) {
		this.zoomSize = zoomSize;
	}

	/**
	 * 设置刻度值的显示样式
	 * 
	 * @param family String 字体
	 * @param size int 字号
	 * @param style ChartFontStyle 字形
	 * @param color int 颜色
	 * @param angle double 旋转角度
	 */
	public void setLabelStyle(String family, int size, ChartFontStyle style,
			int color, double angle) {
		// Writes straight into the font object obtained from the label, so the changes show up
		// when the label is later saved.
		ChartFont chartFont = label.getFont();
		chartFont.setName(family);
		chartFont.setSize(size);
		chartFont.setStyle(style);
		chartFont.setColor(color);
		chartFont.setAngle(angle);
	}

	public void setLabelStyle(String family) {
		// The shorter overloads fill in defaults one step at a time, so setLabelStyle(f) ends as
		// setLabelStyle(f, 9, Plain, 0, 0.0).
		setLabelStyle(family, 9);
	}

	public void setLabelStyle(String family, int size) {
		setLabelStyle(family, size, ChartFontStyle.Plain);
	}

	public void setLabelStyle(String family, int size, ChartFontStyle style) {
		setLabelStyle(family, size, style, 0);
	}

	public void setLabelStyle(String family, int size, ChartFontStyle style,
			int color) {
		setLabelStyle(family, size, style, color, 0.0);
	}

	public MeterScale clone() {
		MeterScale clone = new MeterScale();
		super.clone(clone);
		clone.decimal = this.decimal;
		clone.labelFormatType = this.labelFormatType;
		clone.zoomSize = this.zoomSize;
		// The label is cloned so font changes on the copy do not affect this scale.
		clone.label = this.label.clone();
		clone.showLabelValue = this.showLabelValue;
		clone.labelFormat = this.labelFormat;
		return clone;
	}

	/**
	 * 通过Jdom构造xml对象
	 * 
	 * @param element
	 *            org.jdom.Element
	 */
	public void save(Element element) {
		super.save(element);
		// Values are written as strings, for example decimal 2 becomes "2" and showLabelValue
		// becomes "true" or "false".
		element.setAttribute("decimal", this.decimal + "");
		element.setAttribute("labelFormatType", this.labelFormatType.getValue()
				+ "");
		element.setAttribute("zoomSize", this.zoomSize + "");
		element.setAttribute("showLabelValue", this.showLabelValue + "");
		if (this.labelFormat != null) {
			element.setAttribute("labelFormat", this.labelFormat);
		}
		Element labelElement = new Element("Label");
		this.label.save(labelElement);
		element.addContent(labelElement);
	}

	/**
	 * 通过Jdom构造的xml对象创建一个MeterScale对象
	 * 
	 * @param element
	 *            org.jdom.Element
	 */
	public void load(Element element) {
		// A null element is accepted and leaves every field unchanged, so MeterChartModel can pass
		// a missing child straight in.
		if (element == null) {
			return;
		}
		super.load(element);
		String s = element.getAttributeValue("decimal");
		if (s != null) {
			// A non-numeric value makes Integer.valueOf throw NumberFormatException.
			this.decimal = Integer.valueOf(s);
		}
		s = element.getAttributeValue("labelFormatType");
		if (s != null) {
			// save stores the type's number as a string, and that string is handed to the lookup
			// here.
			this.labelFormatType = ChartFormatType.getChartFormatType(s);
		}
		s = element.getAttributeValue("zoomSize");
		if (s != null) {
			this.zoomSize = Double.valueOf(s);
		}
		s = element.getAttributeValue("showLabelValue");
		if (s != null) {
			// Boolean.valueOf gives true only for "true" in any letter case; any other text, such
			// as "yes", gives false.
			this.showLabelValue = Boolean.valueOf(s);
		}
		s = element.getAttributeValue("labelFormat");
		if (s != null) {
			this.labelFormat = s;
		}
		// Without a Label child the label keeps its current font and settings.
		Element labelElement = element.getChild("Label");
		if (labelElement != null) {
			this.label.load(labelElement);
		}
	}

	/**
	 * 获取刻度的显示标签
	 * @return
	 */
	public Label getLabel() {
		return label;
	}


}
