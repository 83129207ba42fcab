package com.cyvonia.chart.model.map;

import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;

import java.io.Serializable;

import org.jdom.Element;

public class CoordinateGrid implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private Parallel parallel = null;
	private Meridian meridian = null;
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

	public void setBackground(int color) {
		this.background.setBgColorType(BgColorType.Custom);
		this.background.setColor(color);
	}

	protected void clone(CoordinateGrid copy) {
		copy.parallel = this.parallel;
		copy.meridian = this.meridian;
		copy.background = this.background;
	}

	public CoordinateGrid clone() {
		CoordinateGrid copy = new CoordinateGrid();
		this.clone(copy);
		return copy;
	}
	
	public void load(Element element) {
		if (element == null)
			return;
		this.parallel.load(element);
		this.meridian.load(element);
		this.background.load(element.getChild("Background"));
	}

	public void save(Element element) {
		if (element == null)
			return;
		this.parallel.save(element);
		this.meridian.save(element);
		Element child = new Element("Background");
		element.addContent(child);
		this.background.save(child);
	}

}
