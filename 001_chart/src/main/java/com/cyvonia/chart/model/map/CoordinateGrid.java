/*
 * Holds a map's coordinate grid settings: an optional parallel line set, an optional meridian line
 * set and a background color. It copies them deeply and moves them to and from JDOM XML, with each
 * line set that is present in its own child element loaded into a fresh object. The background is
 * created with the grid and is edited in place, never replaced.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;

import java.io.Serializable;

import org.jdom.Element;

public class CoordinateGrid implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private Parallel parallel = null;
	private Meridian meridian = null;
	/**
	 * Created with the grid, and no shown method sets it to null, so clone and save use it without
	 * a null check.
	 */
	private BGColor background = new BGColor();
	
	public Parallel getParallel() {
		return parallel;
	}
	
	public void setParallel(Parallel parallel) {
		this.parallel = parallel;
	}
	
	public Meridian getMeridian() {
		return meridian;
	}
	
	public void setMeridian(Meridian meridian) {
		this.meridian = meridian;
	}
	
	public BGColor getBackground() {
		return this.background;
	}

	/**
	 * Changes the same BGColor object that getBackground returns, switching it to the Custom type
	 * before storing the color.
	 */
	public void setBackground(int color) {
		this.background.setBgColorType(BgColorType.Custom);
		this.background.setColor(color);
	}

	protected void clone(CoordinateGrid copy) {
		copy.parallel = this.parallel == null ? null : this.parallel.clone();
		copy.meridian = this.meridian == null ? null : this.meridian.clone();
		copy.background = this.background.clone();
	}

	public CoordinateGrid clone() {
		CoordinateGrid copy = new CoordinateGrid();
		this.clone(copy);
		return copy;
	}
	
	public void load(Element element) {
		if (element == null)
			return;
		// 纬线和经线各存为子节点，以免相互覆盖
		Element e = element.getChild("Parallel");
		if (e != null) {
			this.parallel = new Parallel();
			this.parallel.load(e);
		}
		e = element.getChild("Meridian");
		if (e != null) {
			this.meridian = new Meridian();
			this.meridian.load(e);
		}
		this.background.load(element.getChild("Background"));
	}

	public void save(Element element) {
		if (element == null)
			return;
		if (this.parallel != null) {
			Element e = new Element("Parallel");
			element.addContent(e);
			this.parallel.save(e);
		}
		if (this.meridian != null) {
			Element e = new Element("Meridian");
			element.addContent(e);
			this.meridian.save(e);
		}
		Element child = new Element("Background");
		element.addContent(child);
		this.background.save(child);
	}

}
