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
    public AbstractBaseChartBuilder createChartBuilder(BaseChartModel chart)
    {
        if (chart instanceof LineBoxChartModel)
        {
            return new LineBoxFusionChartBuilder();
        }
        else if (chart instanceof AreaChartModel)
        {
            return new AreaFusionChartBuilder();
        }
        else if(chart instanceof PieChartModel)
        {
        	return new PieFusionChartBuilder();
        }
        else if(chart instanceof BubbleChartModel)
        {
        	return new BubbleFusionChartBuilder(); 
        }else if(chart instanceof StackChartModel){
        	
        	return new StackFusionChartBuilder();
        }else if(chart instanceof ScatterChartModel){
        	return new ScatterFusionChartBuilder();
        }else if(chart instanceof MeterChartModel){
        	return new MeterFusionChartBuilder();
        }else if(chart instanceof HeatMapChartModel){
        	return new HeatMapFusionChartBuilder();
        }else
        {
            return new FusionChartBuilder();
        }
    }
}
