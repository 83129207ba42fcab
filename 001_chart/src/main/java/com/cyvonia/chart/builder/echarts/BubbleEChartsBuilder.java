/*
 * Turns a bubble chart model into an ECharts option JSON string. buildXML fills separate JSON
 * pieces (grid, tooltip, dataZoom, title, legend, one category x axis, one value y axis, and one
 * scatter series per model series), each in its own try block. It then puts them under fixed keys
 * of one option object and serializes that object. The model must be a BubbleChartModel that is
 * also an XYChartModel, because every section casts it. buildXYData runs only after the string
 * exists.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.axes.AxisPosition;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.bubble.BubbleSeries;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

/**
 * 气泡图-ECHARTS生成器
 */
public class BubbleEChartsBuilder extends ChartBuilder {

	/**
	 * Stores the model and chart in the inherited fields before anything else. The method is
	 * synchronized, so two callers on the same builder cannot interleave on those fields. A
	 * JSONException in one section is printed and leaves that piece partly filled, but the later
	 * sections still run and the piece is still added to the option.
	 */
	@Override
	public synchronized String buildXML(BaseChartModel model, Chart chart) {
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
		JSONObject dataZoom = new JSONObject();

		try {
			BubbleChartModel bubbleModel = (BubbleChartModel) model;
			// Grid margins are copied straight from the model's x, y, x2 and y2 values, with no
			// conversion.
			grid.put("x", bubbleModel.getX());
			grid.put("y", bubbleModel.getY());
			grid.put("x2", bubbleModel.getX2());
			grid.put("y2", bubbleModel.getY2());
		} catch (JSONException e4) {
			e4.printStackTrace();
		}

		try {
			// Tooltip visibility follows the model flag, but the dashed cross axis pointer is
			// written in every case, even when the tooltip is hidden.
			tooltip.put("show", model.isShowToolTip());

			JSONObject axisPointer = new JSONObject();
			JSONObject lineStyle = new JSONObject();
			axisPointer.put("show", true);
			axisPointer.put("type", "cross");
			lineStyle.put("type", "dashed");
			lineStyle.put("width", 1);
			axisPointer.put("lineStyle", lineStyle);
			tooltip.put("axisPointer", axisPointer);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			BubbleChartModel bubbleModel = (BubbleChartModel) model;
			// dataZoom is always added to the option. When zoom is off on the category axis, it is
			// an empty object with no show key.
			if (bubbleModel.getCategoryAxis().getZoom().isEnabled()) {
				dataZoom.put("show", true);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			title.put("text", model.getTitle().getText());

			// Each named alignment maps to a fixed x/y keyword pair: TopLeft gives left/top, and
			// Right gives right/center. Any other alignment falls to the last branch, which uses
			// the title's own numeric x and y.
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

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			BubbleChartModel bubbleModel = (BubbleChartModel) model;
			// Legend entries are the series names, so they match the name given to each scatter
			// series built further down.
			legend.put("data", seriesNames(bubbleModel));
			legend.put("show", model.isShowLegend());
			// Unlike the title, a position outside these nine has no fallback branch, so the
			// legend gets no x or y key at all.
			if (bubbleModel.getLegend().getPosition() == Alignment.Top) {
				legend.put("x", "center");
				legend.put("y", "top");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.TopLeft) {
				legend.put("x", "left");
				legend.put("y", "top");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.TopRight) {
				legend.put("x", "right");
				legend.put("y", "top");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.Bottom) {
				legend.put("x", "center");
				legend.put("y", "bottom");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.BottomLeft) {
				legend.put("x", "left");
				legend.put("y", "bottom");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.BottomRight) {
				legend.put("x", "right");
				legend.put("y", "bottom");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.Center) {
				legend.put("x", "center");
				legend.put("y", "center");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.Left) {
				legend.put("x", "left");
				legend.put("y", "center");
			} else if (bubbleModel.getLegend().getPosition() == Alignment.Right) {
				legend.put("x", "right");
				legend.put("y", "center");
			}

			// orient is written only for the two Alternate values; any other direction writes
			// nothing.
			if (model.getLegend().getDirection() == Alternate.Horizontal) {
				legend.put("orient", "horizontal");
			} else if (model.getLegend().getDirection() == Alternate.Vertical) {
				legend.put("orient", "vertical");
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			BubbleChartModel bubbleModel = (BubbleChartModel) model;

			JSONObject xAxisChild = new JSONObject();
			JSONObject xAxisLabel = new JSONObject();
			// Only the label rotation and the category labels are written; this axis object gets
			// no type key.
			xAxisLabel.put("rotate", bubbleModel.getCategoryAxis().getLabelFont().getAngle());
			xAxisChild.put("axisLabel", xAxisLabel);
			xAxisChild.put("data", bubbleModel.getCategoryAxis().getLabels());//类别
			xAxis.put(xAxisChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			BubbleChartModel bubbleModel = (BubbleChartModel) model;
			JSONObject yAxisChild1 = new JSONObject();
			yAxisChild1.put("type", "value");
			JSONObject yAxisLine1 = new JSONObject();
			JSONObject yLineStyle1 = new JSONObject();
			// Only the first value axis is read. A model with more value axes still yields a
			// single y axis.
			yLineStyle1.put("width", bubbleModel.getValueAxes()[0].getLine().getWidth());
			yAxisLine1.put("lineStyle", yLineStyle1);
			yAxisChild1.put("axisLine", yAxisLine1);
			// Only Opposite moves the axis to the right; every other position leaves the position
			// key out.
			if (bubbleModel.getValueAxes()[0].getPosition() == AxisPosition.Opposite) {
				yAxisChild1.put("position", "right");
			}
			if (bubbleModel.getValueAxes()[0].getMajorTickMark().isEnabled()) {
				JSONObject axisTick = new JSONObject();
				axisTick.put("show", true);
				yAxisChild1.put("axisTick", axisTick);
			}
			// NaN marks an unset limit, so min and max are written only for real numbers. For
			// example, lower NaN and upper 10 writes only max 10.
			if (!(new Double(bubbleModel.getValueAxes()[0].getScale().getLowerLimit())).isNaN()) {
				yAxisChild1.put("min", bubbleModel.getValueAxes()[0].getScale().getLowerLimit());
			}
			if (!(new Double(bubbleModel.getValueAxes()[0].getScale().getUpperLimit())).isNaN()) {
				yAxisChild1.put("max", bubbleModel.getValueAxes()[0].getScale().getUpperLimit());
			}
			yAxis.put(yAxisChild1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONObject data = null;
			JSONArray dataArray = null;
			BubbleChartModel bubbleModel = (BubbleChartModel) model;
			// Emits one scatter series per model series, in model order. Each series gets a fresh
			// data object and array, so no points carry over between series.
			int t = bubbleModel.getSeries().length;
			for (int w = 0; w < t; w++) {
				data = new JSONObject();
				dataArray = new JSONArray();
				BubbleSeries bubbleSeries = (BubbleSeries) bubbleModel.getSeries()[w];
				data.put("name", bubbleSeries.getName());
				data.put("type", "scatter");
				// Three symbol codes map to ECharts symbol names. Any other code writes no symbol
				// key.
				if (bubbleSeries.getDataSymbolType() == 268435469) {
					data.put("symbol", "star5");
				} else if (bubbleSeries.getDataSymbolType() == 1) {
					data.put("symbol", "rectangle");
				} else if (bubbleSeries.getDataSymbolType() == 268435463) {
					data.put("symbol", "circle");
				}

				double[] yData = bubbleSeries.getData();
				double[] sizes = bubbleSeries.getSize();
				for (int i = 0; i < yData.length; i++) {
					JSONObject dataChild = new JSONObject();
					// Each point's x is its index rather than a label, so point i sits at category
					// i. For example, yData {1.5, 2.5, 3.5} gives [0,1.5], [1,2.5] and [2,3.5].
					dataChild.put("value", new double[] { i, yData[i] });
					// 气泡大小，未设置时取放大系数
					dataChild.put("symbolSize", i < sizes.length ? sizes[i] : bubbleModel.getZoomSize());
					dataArray.put(dataChild);
				}

				data.put("data", dataArray);
				series.put(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// If one of these puts throws, every key after it is missing from the option.
		try {
			option.put("title", title);
			option.put("tooltip", tooltip);
			option.put("xAxis", xAxis);
			option.put("yAxis", yAxis);
			option.put("series", series);
			option.put("legend", legend);
			option.put("grid", grid);
			option.put("dataZoom", dataZoom);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The string is taken before buildXYData runs, so nothing that call does can change the
		// returned option.
		String backString = option.toString();
		buildXYData((XYChartModel) model);
		return backString;
	}
}
