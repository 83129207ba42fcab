/*
 * Abstract base for map region settings: an optional MapRegionStyle, a label format, a hint and a
 * color. Subclasses supply clone by creating their own instance and calling the protected copy
 * method, which shares the style object. save writes the style as a Style child when one is set
 * and always writes the three scalars as attributes, and load reads them back.
 */
package com.cyvonia.chart.model.map;

import java.io.Serializable;

import org.jdom.Element;

public abstract class MapRegion implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private MapRegionStyle style = null;
	private String lableFormat = "";
	private String hint = "";
	private int color = -1;

	public MapRegionStyle getStyle() {
		return style;
	}

	public void setStyle(MapRegionStyle style) {
		this.style = style;
	}

	public String getLableFormat() {
		return lableFormat;
	}

	public void setLableFormat(String lableFormat) {
		this.lableFormat = lableFormat;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	protected void clone(MapRegion copy) {
		copy.style = this.style;
		copy.lableFormat = this.lableFormat;
		copy.hint = this.hint;
		copy.color = this.color;
	}

	protected abstract MapRegion clone();

	public void load(Element element) {
		if (element == null)
			return;
		Element e = element.getChild("Style");
		if (e != null) {
			this.style = new MapRegionStyle();
			this.style.load(e);
		}
		// The attribute name lableFormat must stay as spelled, because save writes the same name;
		// renaming either side stops earlier XML from loading.
		String temp = element.getAttributeValue("lableFormat");
		if (temp != null) {
			this.lableFormat = String.valueOf(temp);
		}
		temp = element.getAttributeValue("hint");
		if (temp != null) {
			this.hint = String.valueOf(temp);
		}
		temp = element.getAttributeValue("color");
		if (temp != null) {
			// Non-integer color text makes Integer.parseInt throw NumberFormatException after the
			// style and text fields are already set.
			this.color = Integer.parseInt(temp);
		}
	}

	public void save(Element element) {
		if (element == null)
			return;
		if (this.style != null) {
			Element e = new Element("Style");
			element.addContent(e);
			this.style.save(e);
		}
		element.setAttribute("lableFormat", String.valueOf(lableFormat));
		element.setAttribute("hint", String.valueOf(hint));
		element.setAttribute("color", String.valueOf(color));
	}

}
