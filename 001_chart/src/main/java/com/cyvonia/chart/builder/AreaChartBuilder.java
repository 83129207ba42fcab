/*
 * Builds the value-axis scale for area charts, taking the scale the XY builder produces and
 * marking it stacked, percent-stacked or overlaid according to the model's area type.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.area.AreaType;
import com.cyvonia.chart.model.axes.ValueAxis;

import org.jdom.Element;

/**
 * 面积图
 *
 */
public class AreaChartBuilder extends XYChartBuilder {

	protected Element buildScale(Element axis, ValueAxis va, double crossing) {
		if (((AreaChartModel) model).getAreaType() == AreaType.Stack) {
			return setAttribute(super.buildScale(axis, va, crossing), "mode", "Stacked");
		} else if (((AreaChartModel) model).getAreaType() == AreaType.Percentage) {
			Element e = super.buildScale(axis, va, crossing);
			// Only when the model asks for it are minimum and maximum fixed at 0 and 100;
			// otherwise the scale from the parent is left as it is.
			if(((AreaChartModel) model).isAddAxisPercent()){
				e.setAttribute("minimum", "0");
				e.setAttribute("maximum", "100");			
			}
			return setAttribute(e, "mode", "PercentStacked");
		} else{
			return setAttribute(super.buildScale(axis, va, crossing), "mode", "Overlay");
		}
	}

}
