/*
 * Builds stacked chart XML from a stack chart model. The base root gets axis names, fixed styling
 * with a dollar number prefix, and border, background, canvas and legend settings, then a
 * categories element and one dataset per series. Unlike the line/box builder, the sets here carry
 * only values, with no per-point colors.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.chart.model.stack.StackChartModel;

import org.jdom.Element;

public class StackFusionChartBuilder extends FusionChartBuilder {

	@Override
	protected Element buildFusionChart() {

		Element fusionChart = super.buildFusionChart();
		StackChartModel lbModel = (StackChartModel) model;
		String xAxisName = lbModel.getCategoryAxis().getTitle().getText();
		// The y axis name is taken from the first value axis; either name is skipped when its text
		// is null.
		String yAxisName = lbModel.getValueAxes()[0].getTitle().getText();
		if(yAxisName != null) fusionChart.setAttribute("yAxisName", yAxisName);
		if(xAxisName != null) fusionChart.setAttribute("xAxisName", xAxisName);
		fusionChart.setAttribute("numberPrefix", "$");
		fusionChart.setAttribute("useRoundEdges", "1");
		fusionChart.setAttribute("showBorder", "0");

		//settings from model


		buildBorder(fusionChart,lbModel.getBorder());
		buildBackGround(fusionChart, lbModel.getBackground());
		buildCanvas(fusionChart, lbModel.getPlotArea());
		// showLegend is always written: 1 when the legend is shown and 0 otherwise.
		if(lbModel.isShowLegend()){
			fusionChart.setAttribute("showLegend", "1");
		}else{
			fusionChart.setAttribute("showLegend", "0");
		}
		buildLegend(fusionChart, lbModel.getLegend());
		buildData(fusionChart);
		return fusionChart;
	}

	/**
	 * Here the model is read as a LineBoxChartModel to get its category labels and series, and the
	 * categories are added before the datasets.
	 */
	protected void buildData(Element fusionChart) {
		LineBoxChartModel lbModel = (LineBoxChartModel) model;
		String[] labels = lbModel.getCategoryAxis().getLabels();
		buildCategories(fusionChart,labels);

		XYSeries[] xys= lbModel.getSeries();
		int length = xys.length;
		for(int i=0;i<length;i++) {
			buildDataSet(fusionChart,xys[i]);
		}

	}

	protected void buildDataSet(Element fusionChart,XYSeries xys) {
		Element dataset = addChildElement("dataset", fusionChart);
		String name = xys.getName();
		if(name!=null){
			dataset.setAttribute("seriesName", name);
		}
		// LineSeries datasets get renderAs Line; other datasets leave renderAs unset.
		if(xys instanceof LineSeries){
			dataset.setAttribute("renderAs", "Line");
		}
		double[] data = xys.getData();
		int length = data.length;
		// One set is added per data value, in order, so set i lines up with category label i.
		for(int i=0;i<length;i++){
			Element set = addChildElement("set", dataset);
			set.setAttribute("value", String.valueOf(data[i]));
		}
	}

	protected void buildCategories(Element fusionChart,String[] labels) {
		Element categories = addChildElement("categories", fusionChart);
		int length = labels.length;
		for(int i=0;i<length;i++){
			Element category = addChildElement("category", categories);
			category.setAttribute("label", labels[i]);
		}
	}

}
