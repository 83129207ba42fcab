/*
 * Adapts the line/box builder for stacked charts. Every value-axis scale gets a stacking mode
 * taken from the model's stack type. Plot settings switch on 3D, with fixed depth ratios, only
 * when the base builder's enable3D flag is set.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.StackType;
import com.cyvonia.chart.model.axes.ValueAxis;
import com.cyvonia.chart.model.stack.StackChartModel;

import org.jdom.Element;

/**
 * 堆积图表转换器
 *
 */
public class StackChartBuilder extends LineBoxChartBuilder {
    /**
     * 构建Scale
     * 
     * @param crossing
     *            坐标轴交叉
     */
    @Override
    protected Element buildScale(Element axis, ValueAxis va, double crossing) {

        if (((StackChartModel)this.model).getStackType() == StackType.Stack) {
            return setAttribute(super.buildScale(axis, va, crossing), "mode",
                    "Stacked");
        } else {
            Element e = super.buildScale(axis, va, crossing);
            // In percent mode with axis percent on, the parent's limits are overwritten by a fixed
            // 0–100 range.
            if (((StackChartModel)this.model).isAddAxisPercent()) {
                e.setAttribute("minimum", "0");
                e.setAttribute("maximum", "100");
            }
            return setAttribute(e, "mode", "PercentStacked");
        }
    }
    
    @Override
	protected Element buildDataPlotSettings(Element chart) {
		Element e=addChildElement("data_plot_settings",chart);
		if(enable3D){
			e.setAttribute("enable_3d_mode","true");
			setAttribute(e,"z_aspect",0.8);
			setAttribute(e,"z_padding",0.2);
		}
		return e;
	}
	
}
