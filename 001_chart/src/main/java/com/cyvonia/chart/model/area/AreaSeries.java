/*
 * Area-chart series built on XYSeries. It reports SeriesType.Area as its type and gives new series
 * a width of 1, transparency 20 and border colour -1. Loading, saving and copying are left to the
 * base class.
 */
package com.cyvonia.chart.model.area;

import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.model.XYSeries;

import org.jdom.Element;

public class AreaSeries extends XYSeries {
	
	
	private static final long serialVersionUID = 1L;
	public AreaSeries(String name) {
		setName(name);
		init();
	}
	public AreaSeries() {
		this("AreaSeries");
	}
	
	private void init(){
		setWidth(1);
		setTransparent(20);
		setBorderColor(-1);
	}
	
	public int getType() {
		return SeriesType.Area.getValue();
	}
	public void setStyle(AreaStyle style) {
		super.setStyle(style);
	}
	public void setStyleByNo(int styleID, AreaStyle areaStyle) {
		super.setStyleByNo(styleID, areaStyle);
	}
	
	public void load(Element element) {
		super.load(element);
		if(!readNext(element)) {
			return;
		}
		
	}
	public void save(Element element) {
		super.save(element);
	}
	
	protected void clone(AreaSeries areaSeries){
		super.clone(areaSeries);
	}
	
	/**
	 * Starts from a default series, then lets the base class overwrite its state with this series'
	 * state.
	 */
	public AreaSeries clone() {
		AreaSeries areaSeries = new AreaSeries();
		clone(areaSeries);
		return areaSeries;
	}
}
