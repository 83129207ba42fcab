/*
 * Describes a shaded range on the axis named by axisID, where each bound is either one fixed value
 * or a start/end pair. The setters keep the two forms of a bound mutually exclusive by nulling the
 * other form, and clone copies whichever form is present. save writes only the bounds that are
 * non-null as attributes, and load reads back any bound attributes it finds.
 */
package com.cyvonia.chart.model;

import com.cyvonia.chart.model.setting.Fill;

import java.io.Serializable;

import org.jdom.Element;

/*
 * 可设置开始值固定，结束值固定的范围标记，或开始结束都固定的范围标记
 */
public class MarkRange implements Cloneable, Serializable{
	private static final long serialVersionUID = 1897060632261530473L;

	public String getAxisID() {
		return axisID;
	}

	public void setAxisID(String axisID) {
		this.axisID = axisID;
	}

	// 需要mark的轴的id
	private String axisID;
	/**
	 * Boxed Float so that null marks an unused form; a caller that unboxes a getter result gets a
	 * NullPointerException when that form is not set.
	 */
	private Float minimum; // 范围值 ，开始结束都固定的情况
	private Float maximum;
	private Float minimum_start; // 范围开始值
	private Float maximum_start ;
	private Float minimum_end; // 范围结束值
	private Float maximum_end;
	private Fill fill;

	/**
	 * This constructor leaves fill null; the two-argument constructor below supplies it.
	 */
	public MarkRange(String axisID) {
		this.axisID = axisID;
	}
	public Float getMaximum() {
		return maximum;
	}
	public Float getMaximumStart() {
		return maximum_start;
	}
	public Float getMaximumEnd() {
		return maximum_end;
	}
	public Float getMinimum() {
		return minimum;
	}
	public Float getMinimumStart() {
		return minimum_start;
	}
	public Float getMinimumEnd() {
		return minimum_end;
	}
	
	/**
	 * Switching a bound to the fixed form clears its pair; for example setMaximum(5f, 8f) followed
	 * by setMaximum(6f) leaves maximum 6 with maximum_start and maximum_end null.
	 */
	public void setMaximum(float maximum) {
		this.maximum = maximum;
		this.maximum_start = null;
		this.maximum_end = null;
	}

	/**
	 * The pair form nulls the fixed value, so after either overload runs exactly one form of the
	 * bound is set.
	 */
	public void setMaximum(float maximum_start, float maximum_end) {
		this.maximum = null;
		this.maximum_start = maximum_start;
		this.maximum_end = maximum_end;
	}
	
	public void setMinimum(float minimum) {
		this.minimum = minimum;
		this.minimum_start = null;
		this.minimum_end = null;
	}
	
	public void setMinimum(float minimum_start, float minimum_end) {
		this.minimum = null;
		this.minimum_start = minimum_start;
		this.minimum_end = minimum_end;
	}

	public Fill getFill() {
		return fill;
	}

	public void setFill(Fill fill) {
		this.fill = fill;
	}

	public MarkRange(String axisID, Fill fill) {
		this.axisID = axisID;
		this.fill = fill;
	}

	public MarkRange clone() {
		// The copy receives the same Fill instance, so changing that Fill affects both ranges.
		MarkRange markRange = new MarkRange(this.axisID, this.fill);
		// Only one form per bound is copied: when minimum is null the start/end pair is copied
		// instead, and those fields may themselves be null.
		if (this.minimum != null) {
			markRange.minimum = this.minimum;
			
		} else {
			markRange.minimum_start = this.minimum_start;
			markRange.minimum_end = this.minimum_end;
		}
		if (this.maximum != null) {
			markRange.maximum = this.maximum;
			
		} else {
			markRange.maximum_start = this.maximum_start;
			markRange.maximum_end = this.maximum_end;
		}
		return markRange;
	}

	public void save(Element element) {
		element.setAttribute("axisId", this.axisID);
		if (this.minimum != null)
			element.setAttribute("minimum", String.valueOf(this.minimum));
		if (this.maximum != null)
			element.setAttribute("maximum", String.valueOf(this.maximum));
		if (this.minimum_start != null)
			element.setAttribute("minimumStart", String.valueOf(this.minimum_start));
		if (this.minimum_end != null)
			element.setAttribute("minimumEnd", String.valueOf(this.minimum_end));
		if (this.maximum_start != null)
			element.setAttribute("maximumStart", String.valueOf(this.maximum_start));
		if (this.maximum_end != null)
			element.setAttribute("maximumEnd", String.valueOf(this.maximum_end));
	}

	/**
	 * Unlike the setters, load never clears a form: each attribute present overwrites only its own
	 * field, so earlier values stay unless the element names them. Float.valueOf throws
	 * NumberFormatException on malformed text.
	 */
	public void load(Element element) {
		if (element == null)
			return;
		String tmp = element.getAttributeValue("axisId");
		if (tmp != null)
			this.axisID = tmp;
		tmp = element.getAttributeValue("minimum");
		if (tmp != null)
			this.minimum = Float.valueOf(tmp);
		tmp = element.getAttributeValue("maximum");
		if (tmp != null)
			this.maximum = Float.valueOf(tmp);
		tmp = element.getAttributeValue("minimumStart");
		if (tmp != null)
			this.minimum_start = Float.valueOf(tmp);
		tmp = element.getAttributeValue("minimumEnd");
		if (tmp != null)
			this.minimum_end = Float.valueOf(tmp);
		tmp = element.getAttributeValue("maximumStart");
		if (tmp != null)
			this.maximum_start = Float.valueOf(tmp);
		tmp = element.getAttributeValue("maximumEnd");
		if (tmp != null)
			this.maximum_end = Float.valueOf(tmp);
	}
}
