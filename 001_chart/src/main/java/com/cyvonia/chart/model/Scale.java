/*
 * Holds an axis scale: lower and upper limits, major and minor tick steps with their units, a
 * linear or logarithmic type with its log base, and an overlay flag. load and save map each field
 * to an attribute of the same element. clone(Scale) copies all nine fields into an existing
 * instance, and the no-argument clone reuses it on a new Scale.
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

import org.jdom.Element;

public class Scale implements Serializable, Cloneable {

	private static final long serialVersionUID = 1;

	/**
	 * Unit names used for majorUnit and minorUnit; the units are stored as plain strings, so any
	 * other text is accepted as well.
	 */
	public final static String UNIT_YEAR = "Year";
	public final static String UNIT_MONTH = "Month";
	public final static String UNIT_DAY = "Day";
	public final static String UNIT_HOUR = "Hour";
	public final static String UNIT_MINUTE = "Minute";
	public final static String UNIT_SECOND = "Second";
	public final static String TYPE_LINEAR = "Linear";
	public final static String TYPE_LOGARITHMIC = "Logarithmic";
	
	public double getLowerLimit() {
		return lowerLimit;
	}


	public void setLowerLimit(double lowerLimit) {
		this.lowerLimit = lowerLimit;
	}


	public double getUpperLimit() {
		return upperLimit;
	}


	public void setUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}


	public double getMajorTick() {
		return majorTick;
	}


	public void setMajorTick(double majorTick) {
		this.majorTick = majorTick;
	}


	public double getMinorTick() {
		return minorTick;
	}


	public void setMinorTick(double minorTick) {
		this.minorTick = minorTick;
	}


	protected double lowerLimit;
	protected double upperLimit;
	protected double majorTick;
	protected double minorTick;

	protected String majorUnit;
	protected String minorUnit;
	/**
	 * The limits start as NaN; save writes them as "NaN", which Double.parseDouble reads back as
	 * NaN, so an unset limit survives a round trip. The tick steps start at 0.0.
	 */
	public Scale() {
		this.majorUnit = Scale.UNIT_MINUTE;
		this.minorUnit = Scale.UNIT_SECOND;
		this.lowerLimit = Double.NaN;
		this.upperLimit = Double.NaN;
	}
	
	
	/**
	 * 初始化属性
	 * 
	 * @param element 属性参数Element
	 */
	public void load(Element element) {
		if (element == null)
			return;
		// Each attribute is optional and a missing one keeps the current value; numeric text that
		// does not parse throws NumberFormatException.
		String tmp = element.getAttributeValue("lowerLimit");
		if (tmp != null)
			this.lowerLimit = Double.parseDouble(tmp);
		tmp = element.getAttributeValue("upperLimit");
		if (tmp != null)
			this.upperLimit = Double.parseDouble(tmp);
		tmp = element.getAttributeValue("minorTick");
		if (tmp != null)
			this.minorTick = Double.parseDouble(tmp);
		tmp = element.getAttributeValue("majorTick");
		if (tmp != null)
			this.majorTick = Double.parseDouble(tmp);
		tmp = element.getAttributeValue("majorUnit");
		if (tmp != null)
			this.majorUnit = tmp;
		tmp = element.getAttributeValue("minorUnit");
		if (tmp != null)
			this.minorUnit = tmp;
		tmp = element.getAttributeValue("type");
		if (tmp != null)
			this.type = tmp;
		tmp = element.getAttributeValue("logBase");
		if (tmp != null)
			this.logBase = Double.parseDouble(tmp);
		tmp = element.getAttributeValue("overlay");
		// Boolean.parseBoolean yields true only for "true" in any case; any other text becomes
		// false.
		if (tmp != null)
			this.overlay = Boolean.parseBoolean(tmp);
	}

	/**
	 * 导出属性
	 * 
	 * @param element 属性参数Element
	 */	
	public void save(Element element) {
		if (element == null)
			return;
		element.setAttribute("lowerLimit", String.valueOf(this.lowerLimit));
		element.setAttribute("upperLimit", String.valueOf(this.upperLimit));
		element.setAttribute("minorTick", String.valueOf(this.minorTick));
		element.setAttribute("majorTick", String.valueOf(this.majorTick));
		element.setAttribute("majorUnit", this.majorUnit);
		element.setAttribute("minorUnit", this.minorUnit);
		element.setAttribute("type", this.type);
		element.setAttribute("logBase", String.valueOf(this.logBase));
		element.setAttribute("overlay", String.valueOf(this.overlay));
	}
	
	public Scale clone() {
		Scale scale = new Scale();
		clone(scale);
		return scale;
	}
	
	/**
	 * Public and writing through the setters, so a caller can copy this scale's settings into a
	 * scale it already holds.
	 */
	public void clone(Scale scale) {
		scale.setUpperLimit(upperLimit);
		scale.setMinorTick(minorTick);
		scale.setLowerLimit(lowerLimit);
		scale.setMajorTick(majorTick);
		scale.setMajorUnit(majorUnit);
		scale.setMinorUnit(minorUnit);
		scale.setType(type);
		scale.setLogBase(logBase);
		scale.setOverlay(overlay);
	}


	public final String getMajorUnit() {
		return majorUnit;
	}


	public final void setMajorUnit(String majorUnit) {
		this.majorUnit = majorUnit;
	}


	public final String getMinorUnit() {
		return minorUnit;
	}


	public final void setMinorUnit(String minorUnit) {
		this.minorUnit = minorUnit;
	}
	
	/**
	 * 坐标轴重叠
	 */
	private boolean overlay;
	
	/**
	 * 坐标类型: 线性、对数
	 */
	private String type="Linear";
	
	/**
	 * 底数
	 */
	private double logBase=-1;
	
	public final boolean isOverlay() {
		return overlay;
	}


	public final void setOverlay(boolean overlay) {
		this.overlay = overlay;
	}


	/**
	 * 获取坐标类型: 线性、对数
	 * @return
	 */
	public String getType() {
		return this.type;
	}
	
	/**
	 * 设置线性对数类型
	 * @param type
	 */
	public void setType(String type) {
		// Any string is accepted; TYPE_LINEAR and TYPE_LOGARITHMIC are the values this class
		// names, and the field defaults to "Linear".
		this.type = type;
	}
	
	/**
	 * 获取底数的基数 
	 * @return 得出的基数
	 */
	public double getLogBase() {
		return logBase;
	}

	/**
	 * 设置底数的基数 
	 * @param logBase 要设置的基数
	 */
	public void setLogBase(double logBase) {
		// logBase defaults to -1 and is stored as given, with no range check.
		this.logBase = logBase;
	}
	
}
