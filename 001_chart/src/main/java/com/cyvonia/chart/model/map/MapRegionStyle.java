/*
 * A named style for map regions with an optional fill, hatch fill and parent style. Its XML holds
 * only the name and the parent's name, while fill and hatch fill stay in memory and clone copies
 * them by reference.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.setting.Fill;

import org.jdom.Element;

public class MapRegionStyle extends BaseStyle {

	private static final long serialVersionUID = 1L;
	private Fill fill = null;
	private HatchFill hatchfill = null;
	private MapRegionStyle parentStyle = null;

	public Fill getFill() {
		return fill;
	}

	public void setFill(Fill fill) {
		this.fill = fill;
	}

	public HatchFill getHatchfill() {
		return hatchfill;
	}

	public void setHatchfill(HatchFill hatchfill) {
		this.hatchfill = hatchfill;
	}

	public MapRegionStyle getParentStyle() {
		return parentStyle;
	}

	public void setParentStyle(MapRegionStyle parentStyle) {
		this.parentStyle = parentStyle;
	}

	protected void clone(MapRegionStyle copy) {
		super.clone(copy);
		copy.fill = this.fill;
		copy.hatchfill = this.hatchfill;
		copy.parentStyle = this.parentStyle;
	}

	public MapRegionStyle clone() {
		MapRegionStyle copy = new MapRegionStyle();
		this.clone(copy);
		return copy;
	}

	public void load(Element element) {
		if (element == null)
			return;
		String temp = element.getAttributeValue("name");
		if (temp != null) {
			this.setName(temp);
		}
		// 父样式按名称引用，只存其名称
		temp = element.getAttributeValue("parentStyle");
		// The parent becomes a new style that carries only the saved name, not the object it was
		// saved from, and its own parent is not restored.
		if (temp != null) {
			this.parentStyle = new MapRegionStyle();
			this.parentStyle.setName(temp);
		}
	}

	public void save(Element element) {
		if (element == null)
			return;
		// A null name is written as the text null through String.valueOf.
		element.setAttribute("name", String.valueOf(this.getName()));
		if (this.parentStyle != null)
			element.setAttribute("parentStyle", String.valueOf(this.parentStyle.getName()));
	}

}
