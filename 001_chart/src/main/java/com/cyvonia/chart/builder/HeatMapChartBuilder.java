/*
 * Builds the JDOM element tree for a heat map chart from the inherited model field, which every
 * model-reading method here casts to HeatMapChartModel, so a model of any other type fails with a
 * ClassCastException. A single chart is created, and its settings, data and plot settings are
 * appended in that order before the chart is tagged with plot_type HeatMap. The settings hold the
 * title, both axes, the background and the legend. The data is one series with a point per value.
 * The plot settings give centered labels and the grid border.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.model.MajorTickMark;
import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapSeries;

import java.util.Hashtable;
import java.util.Map;

import org.jdom.Element;

/**
 * 热点图绘图
 */
public class HeatMapChartBuilder extends ChartBuilder
{
	protected boolean enable3D = false;
	
	@Override
	protected Element buildCharts(Element anychart)
	{
		Element charts = addChildElement("charts", anychart);
		buildChart(charts); 
		return charts;
	}
	
	@Override
	protected Element buildChart(Element charts)
	{
		Element chart = addChildElement("chart", charts);
		buildChartSettings(chart);
		buildData(chart);
		buildDataPlotSettings(chart);
		
		chart.setAttribute("plot_type", "HeatMap");
		return chart;
	}
	
	protected Element buildChartSettings(Element chart)
	{
		Element chartSettings = addChildElement("chart_settings", chart);
		buildTitle(chartSettings, model.getTitle(), model.isShowTitle());
		buildAxes(chartSettings);
		buildChartBackground(chartSettings);
		buildLegend(chartSettings);
		return chartSettings;
	}
	
	/**
	 * Maps only the horizontal part of the alignment: for example TopLeft gives "Near", Bottom
	 * gives "Center" and BottomRight gives "far". Any other value, null included, falls through to
	 * "axis".
	 */
	protected String labelPosition(Alignment alignment)
	{
		if(alignment == Alignment.Left || 
				alignment == Alignment.TopLeft ||
				alignment == Alignment.BottomLeft)
			return "Near";
		if(alignment == Alignment.Center ||
				alignment == Alignment.Top || 
				alignment == Alignment.Bottom)
			return "Center";
		if(alignment == Alignment.Right || 
				alignment == Alignment.TopRight ||
				alignment == Alignment.BottomRight)
			return "far";
		return "axis";
	}
	
	
	@Override
	protected Element buildDataPlotSettings(Element chart)
	{
		Element e = addChildElement("data_plot_settings", chart);
		buildHeatMapSeries(e);
		return e;
	}
	
	protected Element buildHeatMapSeries(Element data_plot_settings)
	{
		Element e = addChildElement("heat_map", data_plot_settings);
		buildLabelSettings(e, ((HeatMapChartModel) model).getSeries().getLabelFormat());
		HeatMapChartModel model = (HeatMapChartModel) this.model;
		Element heat_map_style = addChildElement("heat_map_style", e);
		Element border = addChildElement("border", heat_map_style);
		// A grid color of -1 leaves the color attribute off, but the thickness is written in every
		// case.
		if(model.getGridColor() != -1)
			border.setAttribute("color", getColor(model.getGridColor()));
		border.setAttribute("thickness", String.valueOf(model.getGridWidth()));
		return e;
	}
	
	protected Element buildLabelSettings(Element parent, String format)
	{
		Element e = addChildElement("label_settings", parent);
		enable(e);
		Element f = addChildElement("position", e);
		setAttribute(f, "anchor", "Center");
		setAttribute(f, "halign", "Center");
		setAttribute(f, "valign", "Center");
		// A null or empty format writes no format child, so only the enabled, centered position
		// settings remain.
		if(format != null && !format.equals(""))
			addChildElement("format", e).addContent(format);
		
		return e;
	}
	
	protected Element buildData(Element chart)
	{
		Element data = addChildElement("data", chart);
		HeatMapChartModel model = (HeatMapChartModel) this.model;
		HeatMapSeries xys = model.getSeries();
		Element s = addChildElement("series", data);
		// The values array sets the point count, and labels, columns, rows, label formats and
		// colors are parallel arrays read by index. A shorter array only leaves later points
		// without that attribute: with 5 values and 3 labels, points 3 and 4 get no name. Of these
		// arrays, only the colors array is null-checked.
		double[] datas = xys.getData();
		String[] labels = model.getLabels();
		// A tooltip is added only for a non-empty hint; the hint itself must not be null because
		// its length is read.
		if(xys.getHint().length() > 0) 
		{
			Element tip = buildTooltip(s, xys.getHint());
			if(xys.getHintStyle() != null)
			{
				tip.setAttribute("style", String.valueOf(xys.getHintStyle().getName()));
			}
		}
		s.setAttribute("name", xys.getName());
		s.setAttribute("type", "HeatMap");
		
		for(int j = 0; j < datas.length; j++)
		{
			Element point = addChildElement("point", s);
			point.setAttribute("y", String.valueOf(datas[j]));
			if(j < labels.length)
				point.setAttribute("name", labels[j]);
			if(j < xys.getColumns().length)
				point.setAttribute("column", xys.getColumns()[j]);
			if(j < xys.getRows().length)
				point.setAttribute("row", xys.getRows()[j]);
			if(j < xys.getLabels().length)
			{
				Element label = addChildElement("label", point);
				enable(label);
				String format = xys.getLabels()[j];
				if(format != null && !format.equals(""))
				{
					Element formatEle = addChildElement("format", label);
					formatEle.addContent(String.valueOf(xys.getLabels()[j]));
				}
			}
			if(xys.getColors() != null && j < xys.getColors().length)
				point.setAttribute("color", getColor(xys.getColors()[j]));
			// A non-null per-point color is set after the colors array is applied, so it replaces
			// any color taken from that array for the same index.
			if(xys.getColorPoint().get(j) != null)
			{
				point.setAttribute("color", getColor(xys.getColorPoint().get(j)));
			}
			// The index, series and value details go to addEventParams; seriesIndex is always 0
			// because the chart has a single series. Hashtable rejects null values, so a null
			// series name or ID throws a NullPointerException.
			Map<String,Object> params=new Hashtable<String, Object>();
			params.put("labelIndex", j);
			params.put("seriesIndex", 0);
			params.put("seriesName", xys.getName());
			params.put("value", xys.getData()[j]);
			params.put("seriesID", xys.getID());
			Map<String,String[]> cf=model.getCustomFields();
			// putAll first stores each custom field's whole array, then the loop overwrites each
			// entry with element j. Every custom field array therefore needs at least as many
			// entries as there are values, and a null element throws in the Hashtable.
			params.putAll(cf);
			Object[] names=cf.keySet().toArray();
			String n;
			for(int k=0;k<names.length;k++){
				n=(String)names[k];
				params.put(n, cf.get(n)[j]);
			}
			addEventParams(point, params);
		}

		return data;
	}
	
	protected Element buildMajorTickMark(Element axis, MajorTickMark majorTickMark){
		Element tickMark=addChildElement("major_tickmark", axis);
		if(majorTickMark.getColor() != -1)
			tickMark.setAttribute("color", getColor(majorTickMark.getColor()));
		tickMark.setAttribute("enabled",String.valueOf(majorTickMark.isEnabled()));
		return tickMark;
	}
	
	protected Element buildGrids(Element parent)
	{
		// Both grids are non-interlaced black lines, with the major grid drawn more visible
		// (opacity 0.2) than the minor grid (0.05).
		Element major_grid = addChildElement("major_grid", parent);
		Element line1 = addChildElement("line", major_grid);
		Element minor_grid = addChildElement("minor_grid", parent);
		Element line2 = addChildElement("line", minor_grid);
		setAttribute(major_grid, "interlaced", false);
		setAttribute(minor_grid, "interlaced", false);
		setAttribute(line1, "color", "black");
		setAttribute(line2, "color", "black");
		setAttribute(line1, "opacity", "0.2");
		setAttribute(line2, "opacity", "0.05");
		return null;
	}
	
	protected Element buildLabelRotation(Element parent, double angle){
	    Element labels=addChildElement("labels", parent);
	    setAttribute(labels, "rotation", angle);
	    return labels;
	}
	
	protected Element buildAxes(Element chartSettings){
		Element axes=addChildElement("axes", chartSettings);
		
        // Each axis gets its children in a fixed order: label rotation, title, grids, major tick
        // mark, then line. The label angle comes from the axis label font.
        Element x_axis=addChildElement("x_axis", axes);
        
        HeatMapChartModel model = (HeatMapChartModel) this.model;
        buildLabelRotation(x_axis, model.getXAxis().getLabelFont().getAngle());
        buildTitle(x_axis, model.getXAxis().getTitle(), model.getXAxis().isShowTitle());
        buildGrids(x_axis);
        buildMajorTickMark(x_axis, model.getXAxis().getMajorTickMark());
        buildLine(x_axis, model.getXAxis().getLine());
        
        Element y_axis=addChildElement("y_axis", axes);
        buildLabelRotation(y_axis, model.getYAxis().getLabelFont().getAngle());
        buildTitle(y_axis, model.getYAxis().getTitle(), model.getYAxis().isShowTitle());
        buildGrids(y_axis);
        buildMajorTickMark(y_axis, model.getYAxis().getMajorTickMark());
        buildLine(y_axis, model.getYAxis().getLine());
        
        return chartSettings;
	}

}
