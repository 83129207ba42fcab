/*
 * Picks a chart builder by the model's runtime class and returns a new builder instance on each
 * call. Any model that no test matches, including null, gets the plain FusionChartBuilder, which
 * writes only the caption, background color and id on the root element.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.builder.AbstractBaseChartBuilder;
import com.cyvonia.chart.builder.ChartBuilderFactory;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.scatter.ScatterChartModel;
import com.cyvonia.chart.model.stack.StackChartModel;

public class FusionChartBuilderFactory  extends ChartBuilderFactory{
	
	public FusionChartBuilderFactory()
    {
    	
    }
    @Override
    public AbstractBaseChartBuilder createChartBuilder(BaseChartModel model)
    {
        // The first matching instanceof test wins, so order matters wherever one model class
        // extends another listed here.
        if (model instanceof LineBoxChartModel)
        {
            return new LineBoxFusionChartBuilder();
        }
        else if (model instanceof AreaChartModel)
        {
            return new AreaFusionChartBuilder();
        }
        else if(model instanceof PieChartModel)
        {
        	return new PieFusionChartBuilder();
        }
        else if(model instanceof BubbleChartModel)
        {
        	return new BubbleFusionChartBuilder(); 
        }else if(model instanceof StackChartModel){
        	
        	return new StackFusionChartBuilder();
        }else if(model instanceof ScatterChartModel){
        	return new ScatterFusionChartBuilder();
        }else if(model instanceof MeterChartModel){
        	return new MeterFusionChartBuilder();
        }else if(model instanceof HeatMapChartModel){
        	return new HeatMapFusionChartBuilder();
        }else
        {
            return new FusionChartBuilder();
        }
    }
}
