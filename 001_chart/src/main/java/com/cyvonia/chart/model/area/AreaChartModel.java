/*
 * Holds the settings of an area chart on top of the XY chart model: the stacking mode, whether
 * series colours are gradual, and the percentage-axis flag. loadBIXml and saveBIXml carry these
 * three values as attributes of a JDOM element after the base class has handled its own part.
 * loadBIXml also turns each Series child under SeriesList into an AreaSeries. clone builds a
 * default 400 by 300 model, lets the base class copy its state into it, and then copies the three
 * area fields.
 */
package com.cyvonia.chart.model.area;

import com.cyvonia.chart.model.XYChartModel;

import java.util.List;

import org.jdom.Element;

public class AreaChartModel extends XYChartModel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 堆积类型，默认不堆积。
	 */
	private AreaType areaType;
	
	/**
	 * 系列的颜色是否渐变
	 */
	private boolean seriesColorGradual;

	public AreaChartModel(int width, int height) {
		super(width, height);
		areaType = AreaType.None;
		seriesColorGradual = false;
	}

	public AreaChartModel() {
		this(400, 300);
	}

	public boolean isSeriesColorGradual() {
		return seriesColorGradual;
	}

	public void setSeriesColorGradual(boolean seriesColorGradual) {
		this.seriesColorGradual = seriesColorGradual;
	}

	public AreaType getAreaType() {
		return areaType;
	}

	public void setAreaType(AreaType areaType) {
		this.areaType = areaType;
	}
	
	public void addSeries(AreaSeries areaseries) {
		super.addSeries(areaseries);
	}

	/**
	 * 新增堆积时是否增加纵轴百分比
	 */
	private boolean addAxisPercent = false;

	/**
	 * 新增堆积时是否增加纵轴百分比
	 *
	 * @return
	 */
	public boolean isAddAxisPercent() {
		return addAxisPercent;
	}

	/**
	 * 新增堆积时是否增加纵轴百分比
	 *
	 * @param addAxisPercent
	 */
	public void setAddAxisPercent(boolean addAxisPercent) {
		this.addAxisPercent = addAxisPercent;
	}

	@Override
	public void loadBIXml(Element element) {
		super.loadBIXml(element);
		// Each attribute is optional, and a missing one keeps the current value. areaType is
		// parsed as an int, so non-numeric text throws NumberFormatException. An unknown number
		// such as 2 maps to None through AreaType.getAreaType.
		String value = element.getAttributeValue("areaType");
		if(value != null) {
			areaType = AreaType.getAreaType(Integer.parseInt(value));
		}
		value = element.getAttributeValue("seriesColorGradual");
		if(value != null) {
			// The match ignores case: "TRUE" gives true, and any other text gives false.
			seriesColorGradual = value.toLowerCase().equals("true");
		}
		value = element.getAttributeValue("addAxisPercent");
		if(value != null) {
			addAxisPercent = value.toLowerCase().equals("true");
		}
		Element seriesListElement = element.getChild("SeriesList");
		if(seriesListElement == null) {
			return;
		}
		List<?> children = seriesListElement.getChildren("Series");
		if(children == null || children.size() == 0) {
			return;
		}
		// Each Series child becomes a new AreaSeries, appended in document order.
		for (int i = 0; i < children.size(); i++) {
			AreaSeries series = new AreaSeries();
			series.load((Element) children.get(i));
			addSeries(series);
		}
	}
	
	@Override
	public void saveBIXml(Element element){
		super.saveBIXml(element);
		element.setAttribute("areaType", String.valueOf(areaType.getValue()));
		element.setAttribute("seriesColorGradual", seriesColorGradual ? "true" : "false");
		element.setAttribute("addAxisPercent", addAxisPercent ? "true" : "false");
	}
	
	@Override
	public AreaChartModel clone(){
		AreaChartModel areaChartModel = new AreaChartModel();
		super.clone(areaChartModel);
		areaChartModel.setAreaType(areaType);
		areaChartModel.setSeriesColorGradual(seriesColorGradual);
		areaChartModel.setAddAxisPercent(addAxisPercent);
		return areaChartModel;
	}

	@Override
	public String getType() {
		return "MSArea";
	}

	public void addAreaStyle(AreaStyle areaStyle) {
		super.addStyle(areaStyle);
	}

	public void setAreaSeriesStyle(AreaStyle areaStyle) {
		super.setSeriesStyle(areaStyle);
	}

}
