/*
 * Holds one layer of data shown on a map: name, type string, points, optional palette and style,
 * label format, hint and color. clone copies the points and the palette deeply but shares the
 * style object. load and save move only the five scalar values, as attributes of one element;
 * points, palette and style are not part of that XML.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.model.BaseStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class MapDisplayData implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	/**
	 * The default equals MapDisplayDataType.MAPREGIONS; any string is accepted, and nothing checks
	 * it against those constants.
	 */
	private String type = "MapRegions";
	private List<Point> points = new ArrayList<Point>();
	private Palette palette = null;
	private BaseStyle style = null;
	private String labelfomat = "";
	private String hint = "";
	private int color = -1;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns a new array on each call, so editing it leaves the held points unchanged.
	 */
	public Point[] getPoints() {
		return points.toArray(new Point[0]);
	}

	/**
	 * A point equal to one already held, by equals, is skipped, so the list never holds two equal
	 * points.
	 */
	public void addPoints(Point point) {
		if (!this.points.contains(point)) {
			this.points.add(point);
		}
	}

	public Palette getPalette() {
		return palette;
	}

	public void setPalette(Palette palette) {
		this.palette = palette;
	}

	public void setDefaultPalette() {
		Palette p = new Palette();
		p.setName("Default");
		palette = p;
	}

	public BaseStyle getStyle() {
		return style;
	}

	public void setStyle(BaseStyle style) {
		this.style = style;
	}

	public String getLabelfomat() {
		return labelfomat;
	}

	public void setLabelfomat(String labelfomat) {
		this.labelfomat = labelfomat;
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

	protected void clone(MapDisplayData copy) {
		copy.name = this.name;
		copy.type = this.type;
		for (Point p : this.points)
			copy.points.add(p.clone());
		copy.palette = this.palette == null ? null : this.palette.clone();
		copy.style = this.style;
		copy.labelfomat = this.labelfomat;
		copy.hint = this.hint;
		copy.color = this.color;
	}

	public MapDisplayData clone() {
		MapDisplayData copy = new MapDisplayData();
		this.clone(copy);
		return copy;
	}

	public void load(Element element) {
		if (element == null)
			return;
		String temp = element.getAttributeValue("name");
		if (temp != null) {
			this.name = String.valueOf(temp);
		}
		temp = element.getAttributeValue("type");
		if (temp != null) {
			this.type = String.valueOf(temp);
		}
		temp = element.getAttributeValue("labelfomat");
		if (temp != null) {
			this.labelfomat = String.valueOf(temp);
		}
		temp = element.getAttributeValue("hint");
		if (temp != null) {
			this.hint = String.valueOf(temp);
		}
		temp = element.getAttributeValue("color");
		if (temp != null) {
			// Integer.parseInt throws NumberFormatException on non-integer text, and the
			// attributes read above are already applied by then.
			this.color = Integer.parseInt(temp);
		}
	}

	public void save(Element element) {
		if (element == null)
			return;
		// All five attributes are written every time; a null string field is written as the text
		// null through String.valueOf.
		element.setAttribute("name", String.valueOf(this.name));
		element.setAttribute("type", String.valueOf(this.type));
		element.setAttribute("labelfomat", String.valueOf(this.labelfomat));
		element.setAttribute("hint", String.valueOf(this.hint));
		element.setAttribute("color", String.valueOf(this.color));
	}

}
