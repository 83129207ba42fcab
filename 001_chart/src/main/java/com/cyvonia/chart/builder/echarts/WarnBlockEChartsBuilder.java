/*
 * Turns a warn-block chart model into an ECharts option object and returns it as a JSON string.
 * buildXML stores the model and chart in the inherited fields. It then fills the title, tooltip,
 * legend, axis, grid and series sections, each in its own try block that only logs a
 * JSONException, so a failing section is still attached in whatever state it reached. The model
 * must be a WarnBlockChartModel; a ClassCastException is not caught, so any other model ends the
 * call. The method is synchronized, so two calls on one builder cannot interleave their writes to
 * the shared fields.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.ToolTipType;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.DatumLineSeries;
import com.cyvonia.chart.model.axes.AxisPosition;
import com.cyvonia.chart.model.warnblock.WarnBlockChartModel;
import com.cyvonia.chart.model.warnblock.WarnBlockType;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

import java.util.List;

public class WarnBlockEChartsBuilder extends ChartBuilder{

	/**
	 * The returned string is the JSON text of the option object.
	 */
	@Override
	public synchronized String buildXML(BaseChartModel model,Chart chart) {
		
		// These fields are overwritten on every call, so the builder holds only the latest model
		// and chart.
		this.model = model;
		this.chart = chart;
		
		JSONObject option = new JSONObject();
		JSONObject title = new JSONObject();
		JSONObject legend = new JSONObject();
		JSONArray xAxis = new JSONArray();
		JSONArray yAxis = new JSONArray();
		JSONArray series = new JSONArray();
		JSONObject tooltip = new JSONObject();
		JSONObject grid = new JSONObject();
		
		
		try {
			WarnBlockChartModel warnModel = (WarnBlockChartModel)model;
			
			// Grid edges come straight from the model's x, y, x2 and y2 values, with no defaults
			// applied.
			grid.put("x", warnModel.getX());
			grid.put("y", warnModel.getY());
			grid.put("x2", warnModel.getX2());
			grid.put("y2", warnModel.getY2());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		try {
			WarnBlockChartModel warnModel = (WarnBlockChartModel)model;
			// The trigger key is written only for the axis tooltip type; for any other type
			// ECharts falls back to its own default trigger.
			tooltip.put("show", model.isShowToolTip());
			if (warnModel.getToolTip().getToolTipType() == ToolTipType.axis){
				tooltip.put("trigger", "axis");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		try {
			// The nine named alignments map to keyword pairs, for example TopLeft gives x "left"
			// and y "top"; any other alignment falls back to the title's own x and y values.
			title.put("text", model.getTitle().getText());
			if (model.getTitle().getAlign() == Alignment.Top){
				title.put("x", "center");
				title.put("y", "top");				
			} else if (model.getTitle().getAlign() == Alignment.TopLeft){
				title.put("x", "left");
				title.put("y", "top");
			} else if (model.getTitle().getAlign() == Alignment.TopRight){
				title.put("x", "right");
				title.put("y", "top");	
			} else if (model.getTitle().getAlign() == Alignment.Bottom){
				title.put("x", "center");
				title.put("y", "bottom");
			} else if (model.getTitle().getAlign() == Alignment.BottomLeft){
				title.put("x", "left");
				title.put("y", "bottom");
			} else if (model.getTitle().getAlign() == Alignment.BottomRight){
				title.put("x", "right");
				title.put("y", "bottom");
			} else if (model.getTitle().getAlign() == Alignment.Center){
				title.put("x", "center");
				title.put("y", "center");	
			} else if (model.getTitle().getAlign() == Alignment.Left){
				title.put("x", "left");	
				title.put("y", "center");	
			} else if (model.getTitle().getAlign() == Alignment.Right){
				title.put("x", "right");
				title.put("y", "center");	
			} else {
				title.put("x", model.getTitle().getX());
				title.put("y", model.getTitle().getY());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			WarnBlockChartModel warnModel = (WarnBlockChartModel)model;
			// Legend entries come from seriesNames. Unlike the title, there is no fallback branch,
			// so a position outside the nine listed leaves x and y unset.
			legend.put("data", seriesNames(warnModel));
			legend.put("show", model.isShowLegend());
			
			if (warnModel.getLegend().getPosition() == Alignment.Top){
				legend.put("x", "center");
				legend.put("y", "top");
			} else if (warnModel.getLegend().getPosition() == Alignment.TopLeft){
				legend.put("x", "left");
				legend.put("y", "top");
			} else if (warnModel.getLegend().getPosition() == Alignment.TopRight){
				legend.put("x", "right");
				legend.put("y", "top");
			} else if (warnModel.getLegend().getPosition() == Alignment.Bottom){
				legend.put("x", "center");
				legend.put("y", "bottom");
			} else if (warnModel.getLegend().getPosition() == Alignment.BottomLeft){
				legend.put("x", "left");
				legend.put("y", "bottom");
			} else if (warnModel.getLegend().getPosition() == Alignment.BottomRight){
				legend.put("x", "right");
				legend.put("y", "bottom");
			} else if (warnModel.getLegend().getPosition() == Alignment.Center){
				legend.put("x", "center");
				legend.put("y", "center");
			} else if (warnModel.getLegend().getPosition() == Alignment.Left){
				legend.put("x", "left");
				legend.put("y", "center");
			} else if (warnModel.getLegend().getPosition() == Alignment.Right){
				legend.put("x", "right");
				legend.put("y", "center");
			}

			// orient is written only for the two known directions; any other value leaves it to
			// ECharts.
			if (model.getLegend().getDirection() == Alternate.Horizontal){
				legend.put("orient", "horizontal");
			} else if (model.getLegend().getDirection() == Alternate.Vertical){
				legend.put("orient", "vertical");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
				
		try {
			WarnBlockChartModel warnModel = (WarnBlockChartModel)model;
			
			JSONObject xAxisChild = new JSONObject();
			
			JSONObject xAxisLabel = new JSONObject();
			// There is a single category axis: its label font angle becomes the label rotation,
			// and its labels become the x data.
			xAxisLabel.put("rotate", warnModel.getCategoryAxis().getLabelFont().getAngle());
			xAxisChild.put("axisLabel", xAxisLabel);
			
			xAxisChild.put("data", warnModel.getCategoryAxis().getLabels());
			
			xAxis.put(xAxisChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		try {
			WarnBlockChartModel warnModel = (WarnBlockChartModel)model;
			
			JSONObject yAxisChild1 = new JSONObject();
			yAxisChild1.put("type", "value");
			
			JSONObject yAxisLine1 = new JSONObject();
			JSONObject yLineStyle1 = new JSONObject();
			// The first value axis is read without a length check, and its line width, position,
			// tick and scale feed one yAxis entry.
			yLineStyle1.put("width", warnModel.getValueAxes()[0].getLine().getWidth());
			yAxisLine1.put("lineStyle", yLineStyle1);
			yAxisChild1.put("axisLine", yAxisLine1);
			
			// Opposite puts the first axis on the right, while the same setting on the second axis
			// moves it to the left.
			if (warnModel.getValueAxes()[0].getPosition() == AxisPosition.Opposite){
				yAxisChild1.put("position", "right");
			}
			
			if (warnModel.getValueAxes()[0].getMajorTickMark().isEnabled()){
				JSONObject axisTick = new JSONObject();
				axisTick.put("show", true);
				yAxisChild1.put("axisTick", axisTick);
			}
			// A NaN limit means no bound. min and max are written only when the limit is a real
			// number, otherwise ECharts scales that end itself.
			if (!(new Double(warnModel.getValueAxes()[0].getScale().getLowerLimit())).isNaN()){
				yAxisChild1.put("min", warnModel.getValueAxes()[0].getScale().getLowerLimit());
			}
			if (!(new Double(warnModel.getValueAxes()[0].getScale().getUpperLimit())).isNaN()){
				yAxisChild1.put("max", warnModel.getValueAxes()[0].getScale().getUpperLimit());
			}
			
			yAxis.put(yAxisChild1);
			
			// A second axis entry is added only when the model has two or more value axes; any
			// axis beyond the second is ignored.
			if (warnModel.getValueAxes().length > 1){
				JSONObject yAxisChild2 = new JSONObject();
				yAxisChild2.put("type", "value");

				JSONObject yAxisLine2 = new JSONObject();
				JSONObject yLineStyle2 = new JSONObject();
				yLineStyle2.put("width", warnModel.getValueAxes()[1].getLine().getWidth());
				yAxisLine2.put("lineStyle", yLineStyle2);
				yAxisChild2.put("axisLine", yAxisLine2);

				if (warnModel.getValueAxes()[1].getPosition() == AxisPosition.Opposite){
					yAxisChild2.put("position", "left");
				}
				
				if (warnModel.getValueAxes()[1].getMajorTickMark().isEnabled()){
					JSONObject axisTick = new JSONObject();
					axisTick.put("show", true);
					yAxisChild2.put("axisTick", axisTick);
				}
				if (!(new Double(warnModel.getValueAxes()[1].getScale().getLowerLimit())).isNaN()){
					yAxisChild2.put("min", warnModel.getValueAxes()[1].getScale().getLowerLimit());
				}
				if (!(new Double(warnModel.getValueAxes()[1].getScale().getUpperLimit())).isNaN()){
					yAxisChild2.put("max", warnModel.getValueAxes()[1].getScale().getUpperLimit());
				}

				yAxis.put(yAxisChild2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		try {
			JSONObject data = null;
			WarnBlockChartModel warnModel = (WarnBlockChartModel)model;
			List<DatumLineSeries> zones = warnModel.getDatumLines();
			// Every datum line except the last becomes a filled series. With three zones, count is
			// 2 and i takes 0 and 1; an empty list gives -1 and no iterations.
			int count = zones.size() - 1;
			for (int i = 0; i < count;i++){
				data = new JSONObject();
				DatumLineSeries datumLineSeries = zones.get(i);
				double[] values = datumLineSeries.getData();
				data.put("data", values);
				data.put("type", "line");
				// smooth stays unset for any datum-line type other than Line or Spline.
				if(warnModel.getTypeDatumLine() == WarnBlockType.Line){
					data.put("smooth", false);
				} else if(warnModel.getTypeDatumLine() == WarnBlockType.Spline){
					data.put("smooth", true);
				}

				JSONObject areaStyle = new JSONObject();
				JSONObject normal = new JSONObject();
				JSONObject itemStyle = new JSONObject();
				JSONObject lineStyle = new JSONObject();
				lineStyle.put("width", warnModel.getWidthDatumLine());
				// An areaStyle under itemStyle.normal fills the area under each datum line, and
				// the model's width sets its stroke.
				areaStyle.put("type", "default");
				normal.put("areaStyle", areaStyle);
				normal.put("lineStyle", lineStyle);
				itemStyle.put("normal",normal);
				data.put("itemStyle", itemStyle);

				series.put(data);
			}
			// The model's data series come after the datum series in the array, each as a named
			// plain line with no area or smoothing settings.
			int seriesCount = warnModel.getSeries().length;
			for (int i = 0; i < seriesCount; i++){
				data = new JSONObject();
				data.put("name", warnModel.getSeries()[i].getName());
				data.put("data", warnModel.getSeries()[i].getData());
				data.put("type", "line");
				series.put(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		try {
			// Sections are attached even if their own try block failed part-way, so the output can
			// hold partly filled objects.
			option.put("title", title);
			option.put("tooltip", tooltip);
			option.put("xAxis", xAxis);
			option.put("yAxis", yAxis);		
			option.put("series", series);
			option.put("legend", legend);
			option.put("grid", grid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String backString = option.toString();
		return backString;
	}
}
