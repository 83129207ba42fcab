/*
 * Renders a meter model as chart XML. After the base root is built, it adds the scale limits, a
 * colorRange with one color band per zone, and a dials element with one dial per series value.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.Consts;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.meter.MeterScale;
import com.cyvonia.chart.model.meter.MeterZone;

import org.jdom.Element;

public class MeterFusionChartBuilder extends FusionChartBuilder {

	@Override
	protected Element buildFusionChart() {
		MeterChartModel meterModel = (MeterChartModel) model;
		Element fusionChart = super.buildFusionChart();
		MeterScale scale = meterModel.getScale();
		// Consts.NO_VALUE marks an unset limit, and in that case the attribute is left out.
		if(scale.getLowerLimit() != Consts.NO_VALUE){
			fusionChart.setAttribute("lowerLimit", String.valueOf(scale.getLowerLimit()));
		}
		if(scale.getUpperLimit() != Consts.NO_VALUE){
			fusionChart.setAttribute("upperLimit", String.valueOf(scale.getUpperLimit()));
		}
		Element colorRange = addChildElement("colorRange", fusionChart);
		MeterZone[] zones = meterModel.getMeterZones();
		for(int i=0;i<zones.length;i++){
			Element color = addChildElement("color", colorRange);
			color.setAttribute("minValue", String.valueOf(zones[i].getStartValue()));
			color.setAttribute("maxValue", String.valueOf(zones[i].getEndValue()));
			// A zone color of -1 writes no code attribute, so the band has only its min and max
			// values.
			if(zones[i].getColor() != -1){
				color.setAttribute("code", this.getColor(zones[i].getColor()));
			}
		}
		Element dials = addChildElement("dials", fusionChart);
		double[] data = meterModel.getSeries().getData();
		// Each data value adds its own dial, so a series of three values yields three dials.
		for(int i=0;i<data.length;i++){
			Element dial = addChildElement("dial", dials);
			dial.setAttribute("value", String.valueOf(data[i]));
		}
		return fusionChart;
	}
}
