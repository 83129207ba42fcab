/*
 * Models a bubble chart on top of the XY chart model, adding a zoomSize factor. loadBIXml and
 * saveBIXml keep the factor in an element attribute beside the inherited settings. loadBIXml also
 * turns each Series child under SeriesList into a BubbleSeries. clone copies the inherited state
 * and the factor into a fresh model.
 */
package com.cyvonia.chart.model.bubble;

import com.cyvonia.chart.model.XYChartModel;

import java.util.List;

import org.jdom.Element;

/**
 * 气泡图模型
 */
public class BubbleChartModel extends XYChartModel {


	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	//放大系数
	private double zoomSize = 5;
	
	public BubbleChartModel(int width, int height){
		super(width, height);
	}	

	public BubbleChartModel(){
		this(400,300);
		zoomSize = 5;
	}	

	
	public void addSeries(BubbleSeries series) {
		super.addSeries(series);

	}
	

	@SuppressWarnings("unchecked")
	@Override
	public void loadBIXml(Element root){
		super.loadBIXml(root);
		// A missing zoomSize attribute keeps the current factor. A malformed number makes
		// Double.valueOf throw NumberFormatException.
		String zoom = root.getAttributeValue("zoomSize");
		if(zoom!=null) zoomSize = Double.valueOf(zoom);
		Element seriesListEle = root.getChild("SeriesList");
		// Series are appended to whatever the model already holds, one BubbleSeries per Series
		// child in document order. A missing or empty SeriesList adds nothing.
		if(seriesListEle==null) return;
		List<Element> seriesList = seriesListEle.getChildren("Series");
		if(seriesList==null || seriesList.size()==0) return;
		for(int i=0, size=seriesList.size(); i<size; i++){
			BubbleSeries series = new BubbleSeries();
			series.load(seriesList.get(i));
			this.addSeries(series);
		}
	}
	
	/**
	 * 将ChartStyle添加到BaseChartStyle中
	 */
	public void addBubbleStyle(BubbleStyle style) {
		super.addStyle(style);
	}
	
	/**
	 * 设置seriesStyle
	 * 
	 * @param style
	 */
	public void setBubbleSeriesStyle(BubbleStyle style) {
		super.setSeriesStyle(style);
	}


	public double getZoomSize() {
		return zoomSize;
	}


	public void setZoomSize(double zoomSize) {
		this.zoomSize = zoomSize;
	}

	@Override
	public void saveBIXml(Element root){
		super.saveBIXml(root);
		// The value is written by string concatenation, so a factor of 5 becomes "5.0", which
		// loadBIXml parses back with Double.valueOf.
		root.setAttribute("zoomSize", zoomSize + "");
	}

	public BubbleChartModel clone(){
		BubbleChartModel model = new BubbleChartModel();
		super.clone(model);
		model.zoomSize = this.zoomSize;
		return model;
	}

	@Override
	public String getType() {
		return "Bubble";
	}
}
