/*
 * Builds scatter chart XML. After the base root, it writes axis names, fixed styling including a
 * dollar number prefix, and border, background, canvas and legend settings. It then adds
 * categories from the category axis and one dataset per scatter series. Each series becomes a list
 * of x/y point sets with a fixed anchor size and color.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.scatter.ScatterChartModel;
import com.cyvonia.chart.model.scatter.ScatterSeries;

import org.jdom.Element;

public class ScatterFusionChartBuilder extends FusionChartBuilder {

	@Override
	protected Element buildFusionChart() {
		Element fusionChart = super.buildFusionChart();
		ScatterChartModel scatterModel = (ScatterChartModel) model;
		String xAxisName = scatterModel.getXAxis().getTitle().getText();
		String yAxisName = scatterModel.getYAxis().getTitle().getText();
		// Axis names come from the separate X and Y axes and are written only when their text is
		// non-null.
		if(yAxisName != null) fusionChart.setAttribute("yAxisName", yAxisName);
		if(xAxisName != null) fusionChart.setAttribute("xAxisName", xAxisName);
		fusionChart.setAttribute("numberPrefix", "$");
		fusionChart.setAttribute("useRoundEdges", "1");
		fusionChart.setAttribute("showBorder", "0");

		//settings from model

		buildBorder(fusionChart,scatterModel.getBorder());
		buildBackGround(fusionChart, scatterModel.getBackground());
		buildCanvas(fusionChart, scatterModel.getPlotArea());
		// showLegend is written in both cases, as 1 or 0.
		if(scatterModel.isShowLegend()){
			fusionChart.setAttribute("showLegend", "1");
		}else{
			fusionChart.setAttribute("showLegend", "0");
		}
		buildLegend(fusionChart, scatterModel.getLegend());
		buildData(fusionChart);
		return fusionChart;
	}

	protected void buildData(Element fusionChart) {
		ScatterChartModel scatterModel = (ScatterChartModel) model;
		// Category labels are read from the category axis, not from the X and Y axes used for the
		// names above.
		String[] labels = scatterModel.getCategoryAxis().getLabels();
		buildCategories(fusionChart,labels);

		ScatterSeries[] xys= scatterModel.getSeries();
		int length = xys.length;
		for(int i=0;i<length;i++) {
			buildDataSet(fusionChart,xys[i]);
		}

	}

	protected void buildDataSet(Element fusionChart,ScatterSeries xys) {
		Element dataset = addChildElement("dataset", fusionChart);
		// Every dataset gets the same anchor radius and anchor background color, whatever the
		// series.
		dataset.setAttribute("anchorRadius", "5");
		dataset.setAttribute("anchorBgColor", "000000");
		String name = xys.getName();
		if(name!=null){
			dataset.setAttribute("seriesName", name);
		}
		double[] xdata = xys.getXData();
		double[] ydata = xys.getYData();
		// The point count follows xdata, so ydata must be at least as long. For xdata {1,2} and
		// ydata {5,7}, the sets are (1,5) and (2,7).
		int length = xdata.length;
		for(int i=0;i<length;i++){
			Element set = addChildElement("set", dataset);
			set.setAttribute("x", String.valueOf(xdata[i]));
			set.setAttribute("y", String.valueOf(ydata[i]));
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
