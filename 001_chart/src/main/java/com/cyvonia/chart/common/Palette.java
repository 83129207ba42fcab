/*
 * Holds a named palette with a type and an ordered list of int colors. clone gives the copy its
 * own list. load and save read and write the palette as a JDOM Palette child element, with one
 * Item child per color holding a color attribute.
 */
package com.cyvonia.chart.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * 调色板
 */
public class Palette implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private PaletteType type;
	private List<Integer> itemColors;//颜色列表

	public Palette() {
		this.name = "Default";
		this.type = PaletteType.DistinctColors;
		this.itemColors = new ArrayList<Integer>();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PaletteType getType() {
		return type;
	}

	public void setType(PaletteType type) {
		this.type = type;
	}

	public List<Integer> getItemColors() {
		// Returns the live list, so changes made through it alter this palette.
		return itemColors;
	}

	public void addItemColor(int color) {
		itemColors.add(color);
	}

	public Palette clone() {
		Palette palette = new Palette();
		palette.name = this.name;
		palette.type = this.type;
		// Copying into a new list keeps edits to the clone's colors from reaching the original.
		palette.itemColors = new ArrayList<Integer>(this.itemColors);
		return palette;
	}

	/**
	 * 从给定节点的子节点 Palette 读取
	 */
	public void load(Element element) {
		Element e = element.getChild("Palette");
		if (e == null) {
			return;
		}
		name = e.getAttributeValue("name");
		// valueOf throws IllegalArgumentException for an unknown type name, and
		// NullPointerException if the type attribute is absent.
		type = PaletteType.valueOf(e.getAttributeValue("type"));
		// Clearing first makes loaded colors replace the current ones rather than append to them.
		itemColors.clear();
		for (Object o : e.getChildren("Item")) {
			itemColors.add(Integer.parseInt(((Element) o).getAttributeValue("color")));
		}
	}

	/**
	 * 保存为给定节点的子节点 Palette
	 */
	public void save(Element element) {
		// Each call appends another Palette child, while load reads only the first one.
		Element e = new Element("Palette");
		e.setAttribute("name", name);
		e.setAttribute("type", type.toString());
		for (Integer color : itemColors) {
			Element item = new Element("Item");
			item.setAttribute("color", String.valueOf(color));
			e.addContent(item);
		}
		element.addContent(e);
	}
}
