/*
 * Models one map point with a name, link, longitude, latitude, size, a string attribute map and a
 * drill action, and reads or writes it as attributes on a JDOM element. Defaults come from the
 * constructor: name Point, empty link, zeros for the numbers, an empty map and a new
 * MapDrillAction. load and save handle only the five scalar fields, so the attribute map and the
 * action keep whatever the object already holds.
 */
package com.cyvonia.chart.model.map;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public class Point implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 默认的点名称
	 */
	private String name;
	/**
	 * 默认的超链接地址
	 */
	private String link;
	/**
	 * 默认的经度
	 */
	private double longitudeValue;
	/**
	 * 默认的纬度
	 */
	private double latitudeValue;
	/**
	 * 默认的点大小
	 */
	private double size;
	/**
	 * 点属性
	 */
	private Map<String, String> pointAttribute;
	/**
	 * 点击后的钻取动作
	 */
	private MapDrillAction action;

	public Point() {
		name = "Point";
		link = "";
		longitudeValue = 0;
		latitudeValue = 0;
		size = 0;
		pointAttribute = new HashMap<String, String>();
		action = new MapDrillAction();
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLongitudeValue() {
		return longitudeValue;
	}

	public void setLongitudeValue(double longitudeValue) {
		this.longitudeValue = longitudeValue;
	}

	public double getLatitudeValue() {
		return latitudeValue;
	}

	public void setLatitudeValue(double latitudeValue) {
		this.latitudeValue = latitudeValue;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	/**
	 * Adding a key a second time replaces the earlier value, as HashMap.put does.
	 */
	public void addPointAttribute(String key, String value) {
		pointAttribute.put(key, value);
	}

	/**
	 * Returns the live map, not a copy, so changes made by the caller show up in this point.
	 */
	public Map<String, String> getPointAttribute() {
		return this.pointAttribute;
	}

	public MapDrillAction getAction() {
		return action;
	}

	public void setAction(MapDrillAction action) {
		this.action = action;
	}

	/**
	 * The attribute map is copied into a new HashMap and the action is cloned, so the copy can be
	 * edited without touching this point; the map's string keys and values are shared as is.
	 */
	protected void clone(Point point) {
		point.name = name;
		point.link = link;
		point.latitudeValue = latitudeValue;
		point.longitudeValue = longitudeValue;
		point.size = size;
		point.pointAttribute = new HashMap<String, String>(pointAttribute);
		point.action = action.clone();
	}

	public Point clone() {
		Point point = new Point();
		this.clone(point);
		return point;
	}

	/**
	 * Missing attributes leave fields as they were. A longitudeValue of "12.5" loads as 12.5,
	 * while text that is not a number makes Double.parseDouble throw NumberFormatException.
	 */
	public void load(Element element) {
		if (element == null) {
			return;
		}
		String value = element.getAttributeValue("name");
		if (value != null) {
			name = String.valueOf(value);
		}

		value = element.getAttributeValue("link");
		if (value != null) {
			link = String.valueOf(value);
		}

		value = element.getAttributeValue("longitudeValue");
		if (value != null) {
			longitudeValue = Double.parseDouble(value);
		}

		value = element.getAttributeValue("latitudeValue");
		if (value != null) {
			latitudeValue = Double.parseDouble(value);
		}

		value = element.getAttributeValue("size");
		if (value != null) {
			size = Double.parseDouble(value);
		}

	}

	public void save(Element element) {
		if (element == null) {
			return;
		}

		// String.valueOf turns a null name or link into the text null, which load would then read
		// back as that text.
		String value = String.valueOf(name);
		element.setAttribute("name", value);
		value = String.valueOf(link);
		element.setAttribute("link", value);
		value = String.valueOf(longitudeValue);
		element.setAttribute("longitudeValue", value);
		value = String.valueOf(latitudeValue);
		element.setAttribute("latitudeValue", value);
		value = String.valueOf(size);
		element.setAttribute("size", value);

	}

}
