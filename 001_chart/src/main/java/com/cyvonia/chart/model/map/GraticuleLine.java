/*
 * Describes one family of map grid lines: optional major, minor and zero lines, a drawing-order
 * string and an on/off flag. clone copies each line deeply and the scalars directly. save writes
 * each non-null line as its own child element plus order and enabled attributes, and load reads
 * them back, building a new Line only for children that exist.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.model.Line;

import java.io.Serializable;

import org.jdom.Element;

public class GraticuleLine implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private Line majorgridline = null;
	private Line minorgridline = null;
	private Line zerogridline = null;
	private String order = "UnderMap";
	private boolean enabled = true;
	
	public Line getMajorgridline() {
		return majorgridline;
	}
	
	public void setMajorgridline(Line majorgridline) {
		this.majorgridline = majorgridline;
	}
	
	public Line getMinorgridline() {
		return minorgridline;
	}
	
	public void setMinorgridline(Line minorgridline) {
		this.minorgridline = minorgridline;
	}
	
	public Line getZerogridline() {
		return zerogridline;
	}
	
	public void setZerogridline(Line zerogridline) {
		this.zerogridline = zerogridline;
	}
	
	public String getOrder() {
		return order;
	}
	
	public void setOrder(String order) {
		this.order = order;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Copy-into step for subclasses, which create an instance of their own type and call this so
	 * the result keeps its runtime class.
	 */
	protected void clone(GraticuleLine copy) {
		copy.majorgridline = this.majorgridline == null ? null : this.majorgridline.clone();
		copy.minorgridline = this.minorgridline == null ? null : this.minorgridline.clone();
		copy.zerogridline = this.zerogridline == null ? null : this.zerogridline.clone();
		copy.order = this.order;
		copy.enabled = this.enabled;
	}

	public GraticuleLine clone() {
		GraticuleLine copy = new GraticuleLine();
		this.clone(copy);
		return copy;
	}
	
	public void load(Element element) {
		if (element == null)
			return;
		// 三条线各存为子节点，以免相互覆盖
		Element e = element.getChild("MajorGridLine");
		if (e != null) {
			this.majorgridline = new Line();
			this.majorgridline.load(e);
		}
		e = element.getChild("MinorGridLine");
		if (e != null) {
			this.minorgridline = new Line();
			this.minorgridline.load(e);
		}
		e = element.getChild("ZeroGridLine");
		if (e != null) {
			this.zerogridline = new Line();
			this.zerogridline.load(e);
		}
		// Absent attributes keep the current values, so an element saved without them loads with
		// the defaults UnderMap and true.
		String temp = element.getAttributeValue("order");
		if (temp != null) {
			this.order = String.valueOf(temp);
		}
		temp = element.getAttributeValue("enabled");
		if (temp != null) {
			// Boolean.parseBoolean gives true only for the text true in any letter case, so
			// enabled="yes" loads as false.
			this.enabled = Boolean.parseBoolean(temp);
		}
	}

	public void save(Element element) {
		if (element == null)
			return;
		if (this.majorgridline != null) {
			Element e = new Element("MajorGridLine");
			element.addContent(e);
			this.majorgridline.save(e);
		}
		if (this.minorgridline != null) {
			Element e = new Element("MinorGridLine");
			element.addContent(e);
			this.minorgridline.save(e);
		}
		if (this.zerogridline != null) {
			Element e = new Element("ZeroGridLine");
			element.addContent(e);
			this.zerogridline.save(e);
		}
		// Both attributes are written every time; a null order is written as the text null through
		// String.valueOf.
		element.setAttribute("order", String.valueOf(this.order));
		element.setAttribute("enabled", String.valueOf(this.enabled));
	}

}
