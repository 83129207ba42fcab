/*
 * Extends MapRegion with an optional Palette; while the palette is null, save writes nothing for
 * it. clone copies the region through MapRegion and gives the copy its own Palette clone.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.common.Palette;

import org.jdom.Element;

/**
 * MapRegion 无色地区
 */
public class UndefinedMapRegion extends MapRegion {
	private static final long serialVersionUID = 1L;

	private Palette palette = null;

	public Palette getPalette() {
		return palette;
	}

	public void setPalette(Palette palette) {
		this.palette = palette;
	}

	/**
	 * Replaces any current palette with a new one named Default.
	 */
	public void setDefaultPalette() {
		Palette newPalette = new Palette();
		newPalette.setName("Default");
		this.palette = newPalette;
	}

	public  UndefinedMapRegion clone() {
		UndefinedMapRegion undefinedMapRegion = new UndefinedMapRegion();
		super.clone(undefinedMapRegion);
		undefinedMapRegion.palette = this.palette == null ? null : this.palette.clone();
		return undefinedMapRegion;
	}

	public void load(Element element) {
		if (element == null) {
			return;
		}
		super.load(element);
		// A new palette is created only when a Palette child exists; otherwise the field keeps its
		// current value.
		if (element.getChild("Palette") != null) {
			palette = new Palette();
			palette.load(element);
		}
	}

	public void save(Element element) {
		if (element == null) {
			return;
		}
		super.save(element);
		if (palette != null) {
			palette.save(element);
		}
	}

}
