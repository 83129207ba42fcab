/*
 * Holds one pie sector style: a border, a fill, a hatch fill and an optional parent style. Only
 * the parent and the border take part in XML load and save; clone copies the border and shares the
 * other references.
 */
package com.cyvonia.chart.model.pie;

import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.model.BaseStyle;
import com.cyvonia.chart.model.Border;
import com.cyvonia.chart.model.setting.Fill;

import org.jdom.Element;

public class PieCustomStyle extends BaseStyle {
	private static final long serialVersionUID = 1L;
	
	private Border border = new Border();
	private Fill fill =null;
	
	private PieCustomStyle parentStyle =null;
	private HatchFill hatchfill=null ;
	

	public PieCustomStyle() {
		super();
	}

	
	
	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	public Fill getFill() {
		return fill;
	}
	
	public void setFill(Fill fill) {
		this.fill =fill;
	}

	public PieCustomStyle getParentStyle() {
		return parentStyle;
	}

	public void setParentStyle(PieCustomStyle parentStyle) {
		this.parentStyle = parentStyle;
	}

	public HatchFill getHatchfill() {
		return hatchfill;
	}

	public void setHatchfill(HatchFill hatchfill) {
		this.hatchfill = hatchfill;
	}

	
	/**
	 * Copies into o: the border gets its own clone, while fill, parent style and hatch fill stay
	 * shared with this style.
	 */
	public void clone(PieCustomStyle o) {
		super.clone(o);
		 o.border =this.border.clone();
		 o.fill =this.fill;
		 o.parentStyle =this.parentStyle;
		 o.hatchfill =this.hatchfill;
		
	}
	
	@Override
	public PieCustomStyle clone() {
		PieCustomStyle result = new PieCustomStyle();
		clone(result);
		return result;
	}
	
	public void load(Element root){
		if (root == null)
			return;
		// The parent reads the same element first, then this style's border does.
		if (parentStyle != null)
			parentStyle.load(root);
		border.load(root);
		
	}
	public void save(Element root){
		// A null element is ignored, as in load, and the parent is written before the border.
		if (root == null)
			return;
		if (parentStyle != null)
			parentStyle.save(root);
		border.save(root);
	}
}
