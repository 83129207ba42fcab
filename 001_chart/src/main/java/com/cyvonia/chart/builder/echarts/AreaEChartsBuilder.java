/*
 * Builds an ECharts option for an area chart as a JSON string and returns it from buildXML, so the
 * inherited build method wraps it under the xml key. It reads an AreaChartModel for grid margins,
 * tooltip, title and legend placement, data zoom, one category x axis, and one or two value y
 * axes. It adds one filled line series per model series and gathers all of these into a single
 * option object. Each part is filled in its own try block, so a JSONException prints a stack trace
 * and leaves only that part incomplete. After the string is produced, buildXYData registers one
 * event parameter map per data point.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.ToolTipType;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.area.AreaType;
import com.cyvonia.chart.model.axes.AxisPosition;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

/**
 * 面积图-ECHARTS生成器
 */
public class AreaEChartsBuilder extends ChartBuilder {
	@Override
	public synchronized String buildXML(BaseChartModel model, Chart chart) {
		// Replaces the XML build entirely. model and chart are stored first because the event
		// registration in buildXYData reads the chart field.
		this.model = model;
		this.chart = chart;

		JSONObject option = new JSONObject();//总
		JSONObject title = new JSONObject();
		JSONObject legend = new JSONObject();
		JSONArray xAxis = new JSONArray();
		JSONArray yAxis = new JSONArray();
		JSONArray series = new JSONArray();
		JSONObject tooltip = new JSONObject();
		JSONObject dataZoom = new JSONObject();
		JSONObject grid = new JSONObject();

		try {
			// The model must be an AreaChartModel. A failed cast throws ClassCastException, which
			// these JSONException handlers do not catch.
			AreaChartModel areaModel = (AreaChartModel) model;
			grid.put("x", areaModel.getX());
			grid.put("y", areaModel.getY());
			grid.put("x2", areaModel.getX2());
			grid.put("y2", areaModel.getY2());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// tooltip begin
		try {
			tooltip.put("show", model.isShowToolTip());
			// trigger is set only for the axis tooltip type; other types leave it out of the
			// tooltip object.
			if (model.getToolTip().getToolTipType() == ToolTipType.axis) {
				tooltip.put("trigger", "axis");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// tooltip end

		try {
			title.put("text", model.getTitle().getText());// 设置主题名称
			// Each of the nine listed alignments maps to a pair of x and y keywords. Any other
			// alignment falls through to the title's own x and y values.
			if (model.getTitle().getAlign() == Alignment.Top) {
				title.put("x", "center");
				title.put("y", "top");
			} else if (model.getTitle().getAlign() == Alignment.TopLeft) {
				title.put("x", "left");
				title.put("y", "top");
			} else if (model.getTitle().getAlign() == Alignment.TopRight) {
				title.put("x", "right");
				title.put("y", "top");
			} else if (model.getTitle().getAlign() == Alignment.Bottom) {
				title.put("x", "center");
				title.put("y", "bottom");
			} else if (model.getTitle().getAlign() == Alignment.BottomLeft) {
				title.put("x", "left");
				title.put("y", "bottom");
			} else if (model.getTitle().getAlign() == Alignment.BottomRight) {
				title.put("x", "right");
				title.put("y", "bottom");
			} else if (model.getTitle().getAlign() == Alignment.Center) {
				title.put("x", "center");
				title.put("y", "center");
			} else if (model.getTitle().getAlign() == Alignment.Left) {
				title.put("x", "left");
				title.put("y", "center");
			} else if (model.getTitle().getAlign() == Alignment.Right) {
				title.put("x", "right");
				title.put("y", "center");
			} else {
				title.put("x", model.getTitle().getX());
				title.put("y", model.getTitle().getY());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// title --end

		// legend begin
		try {
			AreaChartModel areaModel = (AreaChartModel) model;
			// Legend data is the series names in series order, matching the name put on each
			// series below.
			legend.put("data", seriesNames(areaModel));// 设置系列
			legend.put("show", model.isShowLegend());
			// Unlike the title, there is no fallback branch here, so a position outside these nine
			// leaves x and y unset. orient is likewise set only for Horizontal or Vertical.
			if (areaModel.getLegend().getPosition() == Alignment.Top) {
				legend.put("x", "center");
				legend.put("y", "top");
			} else if (areaModel.getLegend().getPosition() == Alignment.TopLeft) {
				legend.put("x", "left");
				legend.put("y", "top");
			} else if (areaModel.getLegend().getPosition() == Alignment.TopRight) {
				legend.put("x", "right");
				legend.put("y", "top");
			} else if (areaModel.getLegend().getPosition() == Alignment.Bottom) {
				legend.put("x", "center");
				legend.put("y", "bottom");
			} else if (areaModel.getLegend().getPosition() == Alignment.BottomLeft) {
				legend.put("x", "left");
				legend.put("y", "bottom");
			} else if (areaModel.getLegend().getPosition() == Alignment.BottomRight) {
				legend.put("x", "right");
				legend.put("y", "bottom");
			} else if (areaModel.getLegend().getPosition() == Alignment.Center) {
				legend.put("x", "center");
				legend.put("y", "center");
			} else if (areaModel.getLegend().getPosition() == Alignment.Left) {
				legend.put("x", "left");
				legend.put("y", "center");
			} else if (areaModel.getLegend().getPosition() == Alignment.Right) {
				legend.put("x", "right");
				legend.put("y", "center");
			}
			if (model.getLegend().getDirection() == Alternate.Horizontal) {
				legend.put("orient", "horizontal");
			} else if (model.getLegend().getDirection() == Alternate.Vertical) {
				legend.put("orient", "vertical");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// legend end

		try {
			AreaChartModel areaModel = (AreaChartModel) model;
			// show is put only when zoom is enabled; otherwise an empty dataZoom object is still
			// placed in the option.
			if (areaModel.getCategoryAxis().getZoom().isEnabled()) {
				dataZoom.put("show", true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// xAxis begin
		try {
			AreaChartModel areaModel = (AreaChartModel) model;
			JSONObject xAxisChild = new JSONObject();
			JSONObject xAxisLabel = new JSONObject();
			// The label rotation comes from the angle of the category axis label font, and the
			// category labels become the axis data.
			xAxisLabel.put("rotate", areaModel.getCategoryAxis().getLabelFont().getAngle());
			xAxisChild.put("axisLabel", xAxisLabel);
			xAxisChild.put("data", areaModel.getCategoryAxis().getLabels());//类别
			xAxis.put(xAxisChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// xAxis end

		// yAxis begin
		try {
			AreaChartModel areaModel = (AreaChartModel) model;
			JSONObject yAxisChild1 = new JSONObject();
			yAxisChild1.put("type", "value");
			JSONObject yAxisLine1 = new JSONObject();
			JSONObject yLineStyle1 = new JSONObject();
			// The first value axis is always written and must exist, since index 0 is read without
			// a length check.
			yLineStyle1.put("width", areaModel.getValueAxes()[0].getLine().getWidth());
			yAxisLine1.put("lineStyle", yLineStyle1);
			yAxisChild1.put("axisLine", yAxisLine1);
			if (areaModel.getValueAxes()[0].getPosition() == AxisPosition.Opposite) {
				yAxisChild1.put("position", "right");
			}
			if (areaModel.getValueAxes()[0].getMajorTickMark().isEnabled()) {
				JSONObject axisTick = new JSONObject();
				axisTick.put("show", true);
				yAxisChild1.put("axisTick", axisTick);
			}
			// NaN limits are left out, so only real numbers become min or max.
			if (!(new Double(areaModel.getValueAxes()[0].getScale().getLowerLimit())).isNaN()) {
				yAxisChild1.put("min", areaModel.getValueAxes()[0].getScale().getLowerLimit());
			}
			if (!(new Double(areaModel.getValueAxes()[0].getScale().getUpperLimit())).isNaN()) {
				yAxisChild1.put("max", areaModel.getValueAxes()[0].getScale().getUpperLimit());
			}
			yAxis.put(yAxisChild1);

			// A second y axis is added only when the model has more than one value axis; axes
			// beyond the second are not written.
			if (areaModel.getValueAxes().length > 1) {
				JSONObject yAxisChild2 = new JSONObject();
				yAxisChild2.put("type", "value");
				JSONObject yAxisLine2 = new JSONObject();
				JSONObject yLineStyle2 = new JSONObject();
				yLineStyle2.put("width", areaModel.getValueAxes()[1].getLine().getWidth());
				yAxisLine2.put("lineStyle", yLineStyle2);
				yAxisChild2.put("axisLine", yAxisLine2);
				if (areaModel.getValueAxes()[1].getPosition() == AxisPosition.Opposite) {
					yAxisChild2.put("position", "left");
				}
				if (areaModel.getValueAxes()[1].getMajorTickMark().isEnabled()) {
					JSONObject axisTick = new JSONObject();
					axisTick.put("show", true);
					yAxisChild2.put("axisTick", axisTick);
				}
				if (!(new Double(areaModel.getValueAxes()[1].getScale().getLowerLimit())).isNaN()) {
					yAxisChild2.put("min", areaModel.getValueAxes()[1].getScale().getLowerLimit());
				}
				if (!(new Double(areaModel.getValueAxes()[1].getScale().getUpperLimit())).isNaN()) {
					yAxisChild2.put("max", areaModel.getValueAxes()[1].getScale().getUpperLimit());
				}
				yAxis.put(yAxisChild2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// yAxis end

		// series begin
		try {
			JSONObject data = null;
			AreaChartModel areaModel = (AreaChartModel) model;
			int k = areaModel.getSeries().length;
			for (int i = 0; i < k; i++) {
				data = new JSONObject();
				XYSeries xys = areaModel.getSeries()[i];
				data.put("name", xys.getName());
				data.put("data", xys.getData());
				data.put("type", "line");
				// Any area type other than None puts every series into the same stack, named
				// stack.
				if (areaModel.getAreaType() != AreaType.None) {
					data.put("stack", "stack");// 堆积
				}
				// A series is bound to the second y axis only when two axes exist and its
				// referenced axis id equals that axis's id; otherwise it stays on the first.
				if (yAxis.length() == 2 && xys.getReferAxis().equals(areaModel.getValueAxes()[1].getID())) {
					data.put("yAxisIndex", 1);
				}
				JSONObject itemStyle = new JSONObject();
				JSONObject normal = new JSONObject();
				JSONObject areaStyle = new JSONObject();
				JSONObject label = new JSONObject();
				// The areaStyle entry under itemStyle.normal turns each line series into a filled
				// area. label show is set only for series that ask for value labels.
				areaStyle.put("type", "default");// 面积填充
				normal.put("areaStyle", areaStyle);
				if (xys.isShowValueLabel()) {
					label.put("show", true);
				}
				normal.put("label", label);
				itemStyle.put("normal", normal);
				data.put("itemStyle", itemStyle);
				series.put(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// series end

		try {
			// Every part is added even if its own block failed, so a failed part is sent as
			// whatever it held before the exception.
			option.put("title", title);
			option.put("tooltip", tooltip);
			option.put("xAxis", xAxis);
			option.put("yAxis", yAxis);
			option.put("series", series);
			option.put("legend", legend);
			option.put("dataZoom", dataZoom);
			option.put("grid", grid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The string is taken before buildXYData runs. buildXYData only records event parameters
		// on the chart, in the same series and data order as above, so the returned text is
		// unchanged.
		String backString = option.toString();
		buildXYData((XYChartModel) model);
		return backString;
	}
}
