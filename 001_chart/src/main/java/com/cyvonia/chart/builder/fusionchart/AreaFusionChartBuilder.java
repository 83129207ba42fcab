/*
 * Builds a FusionCharts-style XML element for an area chart from an AreaChartModel.
 * buildFusionChart extends the base element with axis titles, fixed display attributes, and
 * border, background, canvas and legend settings, then calls buildData. buildData writes one
 * categories block from the category-axis labels, followed by one dataset per series, each holding
 * a set element per value.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.area.AreaChartModel;

import org.jdom.Element;

public class AreaFusionChartBuilder extends FusionChartBuilder {
	
	@Override
	protected Element buildFusionChart() {
		Element fusionChart = super.buildFusionChart();
		AreaChartModel areaModel = (AreaChartModel)model;
		
		String xAxisName = areaModel.getCategoryAxis().getTitle().getText();
		String yAxisName = areaModel.getValueAxes()[0].getTitle().getText();
		
		// Axis titles are written only when non-null, and the first value axis supplies the y
		// title.
		if(yAxisName != null) fusionChart.setAttribute("yAxisName", yAxisName);
		if(xAxisName != null) fusionChart.setAttribute("xAxisName", xAxisName);
		
		// These three attributes are fixed for every area chart, whatever the model holds.
		fusionChart.setAttribute("numberPrefix", "$");
		fusionChart.setAttribute("useRoundEdges", "1");
		fusionChart.setAttribute("showBorder", "0");
		
		buildBorder(fusionChart, areaModel.getBorder());
		
		buildBackGround(fusionChart, areaModel.getBackground());
		
		buildCanvas(fusionChart, areaModel.getPlotArea());
		
		if (areaModel.isShowLegend())
			fusionChart.setAttribute("showLegend", "1");
		else
			fusionChart.setAttribute("showLegend", "0");
		
		buildLegend(fusionChart,areaModel.getLegend());
		
		buildData(fusionChart);
		return fusionChart;
	}

	protected void buildData(Element fusionChart) {
		AreaChartModel areaModel = (AreaChartModel)model;
		
		String[] labels = areaModel.getCategoryAxis().getLabels();

		buildCategories(fusionChart, labels);
		
		XYSeries[] xys = areaModel.getSeries();
		
		int length = xys.length;
		
		for (int i = 0; i < length; i++){
			buildDataSet(fusionChart, xys[i]);
		}
		
	}

	protected void buildDataSet(Element fusionChart, XYSeries xys) {
		// Each value becomes a set element in series order. String.valueOf gives "12.0" for 12,
		// and a null name leaves seriesName off.
		Element dataset = addChildElement("dataset", fusionChart);
	
		String name = xys.getName();
		if (name != null)
			dataset.setAttribute("seriesName", name);
		
		double[] data = xys.getData();

		int length = data.length;

		for (int i = 0; i < length; i++){
			Element set = addChildElement("set", dataset);
			set.setAttribute("value", String.valueOf(data[i]));
		}
		
	}

	protected void buildCategories(Element fusionChart, String[] labels) {
		// Labels are written in array order, so label i lines up with the i-th set of every
		// dataset.
		Element categories = addChildElement("categories", fusionChart);
		
		int length = labels.length;
		
		for (int i = 0; i < length; i++){
			Element category = addChildElement("category", categories);
			category.setAttribute("label", labels[i]);
		}
	}
	
}
