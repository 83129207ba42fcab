/*
 * Builds a FusionCharts-style XML element for a bubble chart from a BubbleChartModel. It uses the
 * same header steps as the area builder, then writes categories and one dataset per series.
 * Categories and bubbles share an x scale of 20 per step, so category i and the i-th bubble of
 * each series sit at the same x. Every series must be a BubbleSeries, because buildData casts each
 * one.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.bubble.BubbleSeries;

import org.jdom.Element;

public class BubbleFusionChartBuilder extends FusionChartBuilder {
	
	@Override
	protected Element buildFusionChart() {
		Element fusionChart = super.buildFusionChart();
		
		BubbleChartModel bubbleModel = (BubbleChartModel)model;
		
		String xAxisName = bubbleModel.getCategoryAxis().getTitle().getText();
		String yAxisName = bubbleModel.getValueAxes()[0].getTitle().getText();
		
		if(yAxisName != null) fusionChart.setAttribute("yAxisName", yAxisName);
		if(xAxisName != null) fusionChart.setAttribute("xAxisName", xAxisName);
		
		// These header attributes match the area builder's, including the fixed "$" number prefix.
		fusionChart.setAttribute("numberPrefix", "$");
		fusionChart.setAttribute("useRoundEdges", "1");
		fusionChart.setAttribute("showBorder", "0");
		
		buildBorder(fusionChart, bubbleModel.getBorder());
		
		buildBackGround(fusionChart, bubbleModel.getBackground());
		
		buildCanvas(fusionChart, bubbleModel.getPlotArea());
		
		if (bubbleModel.isShowLegend())
			fusionChart.setAttribute("showLegend", "1");
		else
			fusionChart.setAttribute("showLegend", "0");
		
		buildLegend(fusionChart, bubbleModel.getLegend());
		
		buildData(fusionChart);

		return fusionChart;
	}


	protected void buildData(Element fusionChart) {
		BubbleChartModel bubbleModel = (BubbleChartModel)model;
		
		String[] labels = bubbleModel.getCategoryAxis().getLabels();
		
		buildCategories(fusionChart, labels);

		XYSeries[] xys = bubbleModel.getSeries();
		
		int length = xys.length;

		for (int i = 0; i < length; i++){
			buildDataSet(fusionChart, (BubbleSeries)xys[i]);
		}
		
	}

	protected void buildDataSet(Element fusionChart, BubbleSeries xys) {
		Element dataset = addChildElement("dataset", fusionChart);
		BubbleChartModel bubbleModel = (BubbleChartModel)model;
		
		String name = xys.getName();
		
		double[] size = xys.getSize();
		
		if (name != null)
			dataset.setAttribute("seriesName", name);
		
		double[] data = xys.getData();

		int length = data.length;

		for (int i = 0; i < length; i++){
			Element set = addChildElement("set", dataset);
			// Point i is placed at x = 20 * (i + 1), so three values sit at 20, 40 and 60, with
			// the data value as y.
			set.setAttribute("x", String.valueOf(20 * (i + 1)));
			set.setAttribute("y", String.valueOf(data[i]));
			// An empty size array gives every bubble the model's zoom size as z; otherwise size is
			// read at the same index as the data.
			if (size.length == 0)
				set.setAttribute("z", String.valueOf(bubbleModel.getZoomSize()));
			else
				set.setAttribute("z", String.valueOf(size[i]));
		}
		
	}

	protected void buildCategories(Element fusionChart, String[] labels) {
		Element categories = addChildElement("categories", fusionChart);
		
		int length = labels.length;
		
		for (int i = 0; i < length; i++){
			Element category = addChildElement("category", categories);
			category.setAttribute("label", labels[i]);
			// The same 20 * (i + 1) spacing as the sets keeps label i under point i, and each
			// category draws a vertical line.
			category.setAttribute("x", String.valueOf(20 * (i + 1)));
			category.setAttribute("showVerticalLine", "1");
		}
	}
	
}
