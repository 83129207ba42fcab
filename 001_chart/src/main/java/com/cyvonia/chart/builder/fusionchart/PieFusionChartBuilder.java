/*
 * Builds pie chart XML. The base root receives fixed label and layout attributes plus caption,
 * border, background, legend and radius settings, and then buildData adds one set element per
 * label directly under the root. buildDataSet pairs the model's labels with the series data by
 * index, marks exploded slices and attaches a click link to each slice.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.pie.PieSeries;

import org.jdom.Element;

public class PieFusionChartBuilder extends FusionChartBuilder {

	@Override
	protected Element buildFusionChart() {
		PieChartModel pieModel = (PieChartModel) model;
		Element fusionChart = super.buildFusionChart();
		
		fusionChart.setAttribute("showPercentValues", "1");
		fusionChart.setAttribute("enableSmartLabels", "1");
		// buildData overwrites this default labelDistance when the series supplies its own value,
		// so this line must stay ahead of the buildData call.
		fusionChart.setAttribute("labelDistance", "-10");
		fusionChart.setAttribute("manageLabelOverflow", "0");
		fusionChart.setAttribute("useEllipsesWhenOverflow", "0");
		fusionChart.setAttribute("labelSepChar", "\n");
		fusionChart.setAttribute("showLabels", "0");
		
		
		//set title
		if(pieModel.isShowTitle() && pieModel.getTitle() != null){
			fusionChart.setAttribute("caption", String.valueOf(pieModel.getTitle().getText()));
		} else {
			fusionChart.setAttribute("caption", "");
		}

		buildBorder(fusionChart,pieModel.getBorder());
		buildBackGround(fusionChart,pieModel.getBackground());
		fusionChart.setAttribute("bgImageDisplayMode", "tile");
		fusionChart.setAttribute("bgImageVAlign", "middle");
		fusionChart.setAttribute("bgImageHAlign", "middle");
		//set background image
		if(pieModel.getBgImage() != null){
			fusionChart.setAttribute("bgImage", String.valueOf(pieModel.getBgImage().getURL()));
		} else if(pieModel.getBgImageUrl() != null){
			fusionChart.setAttribute("bgImage", String.valueOf(pieModel.getBgImageUrl()));
		}
		if(pieModel.isShowLegend()) {
			fusionChart.setAttribute("showLegend", "1");
		} else {
			fusionChart.setAttribute("showLegend", "0");
		}
		
		// A radius of -1 marks it as unset, and no pieRadius is written.
		if(pieModel.getRadius() != -1){
			fusionChart.setAttribute("pieRadius", String.valueOf(pieModel.getRadius()));
		}
		buildLegend(fusionChart,pieModel.getLegend());
		buildData(fusionChart);
		return fusionChart;
	}

	protected void buildData(Element fusionChart){
		PieChartModel pieModel = (PieChartModel) model;
		PieSeries pieseries = pieModel.getSeries();
		if(pieseries.getLabelDistance() != -1){
			fusionChart.setAttribute("labelDistance", String.valueOf(pieseries.getLabelDistance()));
		}
		buildDataSet(fusionChart,pieseries);
	}

	protected void buildDataSet(Element fusionChart,PieSeries pieseries){
		PieChartModel pieModel = (PieChartModel) model;
		String[] labels = pieModel.getLabels();
		double[] data = pieseries.getData();
		// The loop runs over the labels, so data must hold at least as many values as there are
		// labels.
		int length = labels.length;
		for(int i=0;i<length;i++){
			Element set = addChildElement("set", fusionChart);
			set.setAttribute("label", labels[i]);
			set.setAttribute("value", String.valueOf(data[i]));
			// A null exploded entry writes no isSliced attribute; true writes 1 and false writes
			// 0.
			if(pieseries.getExplodedPoint().get(i)!=null){
				if(pieseries.getExplodedPoint().get(i)){
					set.setAttribute("isSliced", "1");
				}else{
					set.setAttribute("isSliced", "0");
				}
			}
			// The link is the fixed prefix followed by the label; for example, the label North
			// gives j-onClickChart-North.
			set.setAttribute("link", new StringBuilder("j-onClickChart-").append(labels[i]).toString());
		}
	}

}
