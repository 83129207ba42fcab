/*
 * Converts a line-and-bar combination model into an ECharts option JSON string, then registers one
 * event parameter map per data point. buildXML builds grid, tooltip, title, legend, dataZoom, axes
 * and series in separate try blocks, so a JSONException in one is printed and the others still
 * reach the option. The axis block sets orientation: horizontal charts put a value axis on x and
 * categories on y, and other charts put categories on x and one or two value axes on y. The series
 * block reads how many y axes were built, so it must run after the axis block.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.LineType;
import com.cyvonia.chart.common.SeriesType;
import com.cyvonia.chart.common.ToolTipType;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.axes.AxisPosition;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

public class LineBoxEChartsBuilder extends ChartBuilder {
	@Override
	public synchronized String buildXML(BaseChartModel model, Chart chart) {
		// The model and chart are stored in inherited fields. Because the method is synchronized,
		// concurrent calls on one builder cannot interleave these writes.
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
			LineBoxChartModel lineBoxModel = (LineBoxChartModel) model;
			// Grid margins are copied straight from the model's X, Y, X2 and Y2 values.
			grid.put("x", lineBoxModel.getX());
			grid.put("y", lineBoxModel.getY());
			grid.put("x2", lineBoxModel.getX2());
			grid.put("y2", lineBoxModel.getY2());
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// tooltip begin
		try {
			LineBoxChartModel lineBoxModel = (LineBoxChartModel) model;
			tooltip.put("show", model.isShowToolTip());
			// Only the axis tooltip type sets a trigger; any other type leaves the key out.
			if (lineBoxModel.getToolTip().getToolTipType() == ToolTipType.axis) {
				tooltip.put("trigger", "axis");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// tooltip end

		try {
			title.put("text", model.getTitle().getText());// 设置主题名称
			// Nine named alignments give fixed keywords, and anything else uses the title's own X
			// and Y values.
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
			LineBoxChartModel lineBoxModel = (LineBoxChartModel) model;
			// Legend entries are the series names from seriesNames, not the category labels.
			legend.put("data", seriesNames(lineBoxModel));// 设置系列
			legend.put("show", model.isShowLegend());
			// There is no fallback here: a legend position outside the nine named ones leaves x
			// and y unset. Orient is set only for the two named directions.
			if (lineBoxModel.getLegend().getPosition() == Alignment.Top) {
				legend.put("x", "center");
				legend.put("y", "top");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.TopLeft) {
				legend.put("x", "left");
				legend.put("y", "top");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.TopRight) {
				legend.put("x", "right");
				legend.put("y", "top");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.Bottom) {
				legend.put("x", "center");
				legend.put("y", "bottom");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.BottomLeft) {
				legend.put("x", "left");
				legend.put("y", "bottom");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.BottomRight) {
				legend.put("x", "right");
				legend.put("y", "bottom");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.Center) {
				legend.put("x", "center");
				legend.put("y", "center");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.Left) {
				legend.put("x", "left");
				legend.put("y", "center");
			} else if (lineBoxModel.getLegend().getPosition() == Alignment.Right) {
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
			LineBoxChartModel lineBoxModel = (LineBoxChartModel) model;
			// dataZoom is shown only when category-axis zoom is enabled; otherwise an empty
			// dataZoom object is still placed in the option.
			if (lineBoxModel.getCategoryAxis().getZoom().isEnabled()) {
				dataZoom.put("show", true);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


		// xAxis begin
		try {
			LineBoxChartModel lineBoxModel = (LineBoxChartModel) model;
			// The horizontal layout writes only type, labels and label rotation. Axis line width,
			// tick marks, position, scale limits and the second value axis are applied only in the
			// vertical branch.
			if (lineBoxModel.isHorizonal()) {
				JSONObject xAxisChild = new JSONObject();
				xAxisChild.put("type", "value");
				xAxis.put(xAxisChild);

				JSONObject yAxisChild = new JSONObject();
				JSONObject yAxisLabel = new JSONObject();
				yAxisLabel.put("rotate", lineBoxModel.getCategoryAxis().getLabelFont().getAngle());
				yAxisChild.put("axisLabel", yAxisLabel);
				yAxisChild.put("data", lineBoxModel.getCategoryAxis().getLabels());
				yAxisChild.put("type", "category");
				yAxis.put(yAxisChild);
			} else {
				JSONObject xAxisChild = new JSONObject();
				JSONObject xAxisLabel = new JSONObject();
				xAxisLabel.put("rotate", lineBoxModel.getCategoryAxis().getLabelFont().getAngle());//axisLabel
				xAxisChild.put("axisLabel", xAxisLabel);
				xAxisChild.put("data", lineBoxModel.getCategoryAxis().getLabels());//类别
				JSONObject xAxisLine = new JSONObject();
				JSONObject xLineStyle = new JSONObject();
				xLineStyle.put("width", lineBoxModel.getCategoryAxis().getLine().getWidth());
				xAxisLine.put("lineStyle", xLineStyle);
				xAxisChild.put("axisLine", xAxisLine);
				// An Opposite category axis is moved to the top edge.
				if (lineBoxModel.getCategoryAxis().getPosition() == AxisPosition.Opposite) {
					xAxisChild.put("position", "top");
				}
				// Ticks are written only when disabled, in order to hide them; an enabled tick
				// mark leaves axisTick unset.
				if (lineBoxModel.getCategoryAxis().getMajorTickMark().isEnabled()) {
				} else {
					JSONObject axisTick = new JSONObject();
					axisTick.put("show", false);
					xAxisChild.put("axisTick", axisTick);
				}
				xAxis.put(xAxisChild);

				//y坐标begin
				JSONObject yAxisChild1 = new JSONObject();
				yAxisChild1.put("type", "value");
				JSONObject yAxisLine1 = new JSONObject();
				JSONObject yLineStyle1 = new JSONObject();
				// The vertical layout needs at least one value axis, since index 0 is read without
				// a length check.
				yLineStyle1.put("width", lineBoxModel.getValueAxes()[0].getLine().getWidth());
				yAxisLine1.put("lineStyle", yLineStyle1);
				yAxisChild1.put("axisLine", yAxisLine1);
				// Opposite moves the first value axis to the right.
				if (lineBoxModel.getValueAxes()[0].getPosition() == AxisPosition.Opposite) {
					yAxisChild1.put("position", "right");
				}

				if (lineBoxModel.getValueAxes()[0].getMajorTickMark().isEnabled()) {
					JSONObject axisTick = new JSONObject();
					axisTick.put("show", true);
					yAxisChild1.put("axisTick", axisTick);
				}

				// NaN marks an unset limit, so min and max are written only when they are real
				// numbers. A lower limit of NaN with an upper limit of 100 gives only max 100.
				if (!(new Double(lineBoxModel.getValueAxes()[0].getScale().getLowerLimit())).isNaN()) {
					yAxisChild1.put("min", lineBoxModel.getValueAxes()[0].getScale().getLowerLimit());
				}
				if (!(new Double(lineBoxModel.getValueAxes()[0].getScale().getUpperLimit())).isNaN()) {
					yAxisChild1.put("max", lineBoxModel.getValueAxes()[0].getScale().getUpperLimit());
				}

				yAxis.put(yAxisChild1);

				//y坐标begin
				if (lineBoxModel.getValueAxes().length > 1) {
					JSONObject yAxisChild2 = new JSONObject();
					yAxisChild2.put("type", "value");
					JSONObject yAxisLine2 = new JSONObject();
					JSONObject yLineStyle2 = new JSONObject();
					yLineStyle2.put("width", lineBoxModel.getValueAxes()[1].getLine().getWidth());
					yAxisLine2.put("lineStyle", yLineStyle2);
					yAxisChild2.put("axisLine", yAxisLine2);
					if (lineBoxModel.getValueAxes()[1].getPosition() == AxisPosition.Opposite) {
						yAxisChild2.put("position", "left");
					}
					if (lineBoxModel.getValueAxes()[1].getMajorTickMark().isEnabled()) {
						JSONObject axisTick = new JSONObject();
						axisTick.put("show", true);
						yAxisChild2.put("axisTick", axisTick);
					}

					if (!(new Double(lineBoxModel.getValueAxes()[1].getScale().getLowerLimit())).isNaN()) {
						yAxisChild2.put("min", lineBoxModel.getValueAxes()[1].getScale().getLowerLimit());
					}
					if (!(new Double(lineBoxModel.getValueAxes()[1].getScale().getUpperLimit())).isNaN()) {
						yAxisChild2.put("max", lineBoxModel.getValueAxes()[1].getScale().getUpperLimit());
					}

					yAxis.put(yAxisChild2);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// xAxis end

		// series begin
		try {
			JSONObject data = null;
			LineBoxChartModel lineBoxModel = (LineBoxChartModel) model;
			// There is one series entry per model series, in the model's order, so entry i matches
			// seriesIndex i in buildBarData.
			int k = lineBoxModel.getSeries().length;
			for (int i = 0; i < k; i++) {
				data = new JSONObject();
				data.put("name", lineBoxModel.getSeries()[i].getName());
				data.put("data", lineBoxModel.getSeries()[i].getData());
				if (lineBoxModel.getSeries()[i].IsShowAllSymbol()) {
					data.put("showAllSymbol", true);
				} else {
					data.put("showAllSymbol", false);
				}
				XYSeries xys = lineBoxModel.getSeries()[i];
				// yAxis has two entries only in the vertical layout with several value axes. In
				// that case, a series whose refer axis equals the second axis ID is bound to index
				// 1, and all others keep the first axis. getReferAxis must not return null here,
				// since equals is called on it.
				if (yAxis.length() == 2) {
					if (xys.getReferAxis().equals(lineBoxModel.getValueAxes()[1].getID())) {
						data.put("yAxisIndex", 1);
					}
				}
				JSONObject itemStyle = new JSONObject();
				JSONObject normal = new JSONObject();
				JSONObject label = new JSONObject();
				// The label object is always present; show is written only when value labels are
				// enabled.
				if (lineBoxModel.getSeries()[i].isShowValueLabel()) {
					label.put("show", true);
				}
				normal.put("label", label);
				itemStyle.put("normal", normal);
				data.put("itemStyle", itemStyle);
				// Marker map keys are data indexes. For example, a marker at key 2 on data 5, 8, 3
				// is placed at xAxis 2 and yAxis 3 with value 3. Each key must be below the data
				// length.
				if (xys.getMapMarker().size() > 0) {
					JSONObject markPoint = new JSONObject();
					JSONArray markPointData = new JSONArray();
					for (int j : xys.getMapMarker().keySet()) {
						JSONObject markPointDataChild = new JSONObject();
						markPointDataChild.put("name", xys.getMapMarker().get(j).getName());
						markPointDataChild.put("value", lineBoxModel.getSeries()[i].getData()[j]);
						markPointDataChild.put("xAxis", j);
						markPointDataChild.put("yAxis", lineBoxModel.getSeries()[i].getData()[j]);
						markPointData.put(markPointDataChild);
					}
					markPoint.put("data", markPointData);
					data.put("markPoint",markPoint);
				}
				// The type code is compared with SeriesType values, and a Line series must be a
				// LineSeries for the cast below. Curve sets smooth to true, Straight and Step both
				// set it to false, and a type that is neither Line nor Bar gets no type key.
				if (lineBoxModel.getSeries()[i].getType() == SeriesType.Line.getValue()) {
					data.put("type", "line");
					if (((LineSeries) xys).getLineType() == LineType.Curve) {
						data.put("smooth", true);
					} else if (((LineSeries) xys).getLineType() == LineType.Straight || ((LineSeries) xys).getLineType() == LineType.Step) {
						data.put("smooth", false);
					}

				} else if (lineBoxModel.getSeries()[i].getType() == SeriesType.Bar.getValue()) {
					data.put("type", "bar");
				}

				series.put(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// series end

		try {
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
		// The option string is taken before event parameters are registered.
		String backString = option.toString();
		buildBarData(model);
		return backString;
	}


	/**
	 * Registers one parameter map per data point across all series, with labelIndex j and
	 * seriesIndex i. The label is added only when the category axis has a label at j: with five
	 * points and four labels, the fifth map has no label. Hashtable rejects nulls, so a null
	 * series name or ID throws NullPointerException.
	 */
	protected void buildBarData(BaseChartModel model) {
		LineBoxChartModel lineBoxModel = (LineBoxChartModel) model;
		int i = 0;
		XYSeries[] series = lineBoxModel.getSeries();
		for (i = 0; i < series.length; i++) {
			double[] datas = series[i].getData();
			XYSeries xys = series[i];
			for (int j = 0; j < datas.length; j++) {
				Map<String, Object> params = new Hashtable<String, Object>();
				params.put("labelIndex", j);
				params.put("seriesIndex", i);
				if (j < lineBoxModel.getCategoryAxis().getLabels().length) {
					params.put("label", lineBoxModel.getCategoryAxis().getLabels()[j]);
				}
				params.put("seriesName", xys.getName());
				params.put("value", xys.getData()[j]);
				params.put("seriesID", xys.getID());
				addEventParams(params);
			}
		}
	}
}
