/*
 * Converts a scatter chart model into an ECharts option object and returns it as a JSON string.
 * buildXML fills the grid, tooltip, dataZoom, title, legend, axis and series sections one by one,
 * each in its own try block, and only then assembles them into one option object. After
 * serializing the option, it calls buildScatterData, which walks every point again and hands one
 * parameter map per point to the inherited addEventParams. Both methods cast the model to
 * ScatterChartModel, and only JSONException is caught, so a model of another type throws
 * ClassCastException out of the call.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.axes.AxisPosition;
import com.cyvonia.chart.model.scatter.ScatterChartModel;
import com.cyvonia.chart.model.scatter.ScatterSeries;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

/**
 * 散点图-ECHARTS生成器
 */
public class ScatterEChartsBuilder extends ChartBuilder {
	
	/**
	 * Calls on one instance run one at a time, so the model and chart fields set at the start stay
	 * those of the current call until it returns.
	 */
	@Override
	public synchronized String buildXML(BaseChartModel model, Chart chart) {
		// These are kept in inherited fields rather than passed on, so the inherited helpers used
		// below (seriesNames, addEventParams) run while these fields hold this call's arguments.
		this.model = model;
		this.chart = chart;
		// Each section starts as an empty object or array. A section whose try block fails part
		// way still gets added to the option, holding whatever keys were set before the failure.
		JSONObject option = new JSONObject();
		JSONObject title = new JSONObject();
		JSONObject legend = new JSONObject();
		JSONArray xAxis = new JSONArray();
		JSONArray yAxis = new JSONArray();
		JSONArray series = new JSONArray();
		JSONObject tooltip = new JSONObject();
		JSONObject grid = new JSONObject();
		JSONObject dataZoom = new JSONObject();

		// The model's four margins map to the ECharts grid keys x, y, x2 and y2.
		try {
			ScatterChartModel scatterModel = (ScatterChartModel) model;
			grid.put("x", scatterModel.getX());
			grid.put("y", scatterModel.getY());
			grid.put("x2", scatterModel.getX2());
			grid.put("y2", scatterModel.getY2());
		} catch (JSONException e4) {
			e4.printStackTrace();
		}

		// The cross-shaped dashed pointer, one unit wide, is added whatever the model says. Only
		// the show flag comes from the model.
		try {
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
			ScatterChartModel scatterModel = (ScatterChartModel) model;
			// When zoom is off, dataZoom stays an empty object, but it is still placed in the
			// option at the end.
			if (scatterModel.getCategoryAxis().getZoom().isEnabled()) {
				dataZoom.put("show", true);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			title.put("text", model.getTitle().getText());

			// Each of the nine named alignments maps to a fixed pair of ECharts keywords. For
			// example, TopLeft gives x "left" and y "top".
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
				// Any other alignment value falls back to the title's own X and Y values.
				title.put("x", model.getTitle().getX());
				title.put("y", model.getTitle().getY());
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			ScatterChartModel scatterModel = (ScatterChartModel) model;
			// Legend entries come from the inherited seriesNames helper, so they follow the
			// model's series.
			legend.put("data", seriesNames(scatterModel));
			legend.put("show", model.isShowLegend());
			if (scatterModel.getLegend().getPosition() == Alignment.Top) {
				legend.put("x", "center");
				legend.put("y", "top");
			} else if (scatterModel.getLegend().getPosition() == Alignment.TopLeft) {
				legend.put("x", "left");
				legend.put("y", "top");
			} else if (scatterModel.getLegend().getPosition() == Alignment.TopRight) {
				legend.put("x", "right");
				legend.put("y", "top");
			} else if (scatterModel.getLegend().getPosition() == Alignment.Bottom) {
				legend.put("x", "center");
				legend.put("y", "bottom");
			} else if (scatterModel.getLegend().getPosition() == Alignment.BottomLeft) {
				legend.put("x", "left");
				legend.put("y", "bottom");
			} else if (scatterModel.getLegend().getPosition() == Alignment.BottomRight) {
				legend.put("x", "right");
				legend.put("y", "bottom");
			} else if (scatterModel.getLegend().getPosition() == Alignment.Center) {
				legend.put("x", "center");
				legend.put("y", "center");
			} else if (scatterModel.getLegend().getPosition() == Alignment.Left) {
				legend.put("x", "left");
				legend.put("y", "center");
			} else if (scatterModel.getLegend().getPosition() == Alignment.Right) {
				// Unlike the title, the legend has no fallback. A position outside these nine
				// leaves x and y unset, and ECharts defaults then apply.
				legend.put("x", "right");
				legend.put("y", "center");
			}

			// A direction that is neither Horizontal nor Vertical leaves orient unset.
			if (model.getLegend().getDirection() == Alternate.Horizontal) {
				legend.put("orient", "horizontal");
			} else if (model.getLegend().getDirection() == Alternate.Vertical) {
				legend.put("orient", "vertical");
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			ScatterChartModel scatterModel = (ScatterChartModel) model;

			JSONObject xAxisChild = new JSONObject();
			JSONObject xAxisLabel = new JSONObject();
			// The category axis supplies only the label rotation. The x axis itself is numeric,
			// because scatter points carry their own x values.
			xAxisLabel.put("rotate", scatterModel.getCategoryAxis().getLabelFont().getAngle());
			xAxisChild.put("axisLabel", xAxisLabel);
			xAxisChild.put("type", "value");
			xAxis.put(xAxisChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			ScatterChartModel scatterModel = (ScatterChartModel) model;
			JSONObject yAxisChild1 = new JSONObject();
			yAxisChild1.put("type", "value");
			JSONObject yAxisLine1 = new JSONObject();
			JSONObject yLineStyle1 = new JSONObject();
			// Index 0 is read without a length check, so the model must have at least one value
			// axis.
			yLineStyle1.put("width", scatterModel.getValueAxes()[0].getLine().getWidth());
			yAxisLine1.put("lineStyle", yLineStyle1);
			yAxisChild1.put("axisLine", yAxisLine1);
			// The first axis goes to the right only when it is marked Opposite. Otherwise no
			// position key is written.
			if (scatterModel.getValueAxes()[0].getPosition() == AxisPosition.Opposite) {
				yAxisChild1.put("position", "right");
			}
			if (scatterModel.getValueAxes()[0].getMajorTickMark().isEnabled()) {
				JSONObject axisTick = new JSONObject();
				axisTick.put("show", true);
				yAxisChild1.put("axisTick", axisTick);
			}
			// A NaN limit means the limit is unset, so min or max is omitted and ECharts scales
			// automatically. For example, lower NaN and upper 100 produce only "max":100.
			if (!(new Double(scatterModel.getValueAxes()[0].getScale().getLowerLimit())).isNaN()) {
				yAxisChild1.put("min", scatterModel.getValueAxes()[0].getScale().getLowerLimit());
			}
			if (!(new Double(scatterModel.getValueAxes()[0].getScale().getUpperLimit())).isNaN()) {
				yAxisChild1.put("max", scatterModel.getValueAxes()[0].getScale().getUpperLimit());
			}
			yAxis.put(yAxisChild1);
			// A second axis is built only when there are two or more value axes. Any axes past
			// index 1 are ignored.
			if (scatterModel.getValueAxes().length > 1) {
				JSONObject yAxisChild2 = new JSONObject();
				yAxisChild2.put("type", "value");
				JSONObject yAxisLine2 = new JSONObject();
				JSONObject yLineStyle2 = new JSONObject();
				yLineStyle2.put("width", scatterModel.getValueAxes()[1].getLine().getWidth());
				yAxisLine2.put("lineStyle", yLineStyle2);
				yAxisChild2.put("axisLine", yAxisLine2);
				// For the second axis, Opposite is written as "left".
				if (scatterModel.getValueAxes()[1].getPosition() == AxisPosition.Opposite) {
					yAxisChild2.put("position", "left");
				}
				if (scatterModel.getValueAxes()[1].getMajorTickMark().isEnabled()) {
					JSONObject axisTick = new JSONObject();
					axisTick.put("show", true);
					yAxisChild2.put("axisTick", axisTick);
				}
				if (!(new Double(scatterModel.getValueAxes()[1].getScale().getLowerLimit())).isNaN()) {
					yAxisChild2.put("min", scatterModel.getValueAxes()[1].getScale().getLowerLimit());
				}
				if (!(new Double(scatterModel.getValueAxes()[1].getScale().getUpperLimit())).isNaN()) {
					yAxisChild2.put("max", scatterModel.getValueAxes()[1].getScale().getUpperLimit());
				}
				yAxis.put(yAxisChild2);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONObject data = null;
			JSONArray dataArray = new JSONArray();
			ScatterChartModel scatterModel = (ScatterChartModel) model;
			double[] xData;
			double[] yData;
			int t = scatterModel.getSeries().length;
			// Each model series becomes one ECharts series of type "scatter". scatterSeries and
			// xys are the same element, read through two types.
			for (int w = 0; w < t; w++) {
				data = new JSONObject();
				dataArray = new JSONArray();
				ScatterSeries scatterSeries = scatterModel.getSeries()[w];
				XYSeries xys = scatterModel.getSeries()[w];
				data.put("name", scatterModel.getSeries()[w].getName());
				data.put("type", "scatter");
				// Three symbol-type codes are mapped to ECharts symbol names, and only the first
				// also sets a size of 6. Any other code writes no symbol key.
				if (scatterModel.getSeries()[w].getDataSymbolType() == 268435469) {
					data.put("symbol", "star5");
					data.put("symbolSize", 6);
				} else if (scatterModel.getSeries()[w].getDataSymbolType() == 1) {
					data.put("symbol", "rectangle");
				} else if (scatterModel.getSeries()[w].getDataSymbolType() == 268435463) {
					data.put("symbol", "circle");
				}

				// 添加标注数据
				if (xys.getMapMarker().size() > 0) {
					JSONObject markPoint = new JSONObject();
					JSONArray markPointData = new JSONArray();
					for (int j : xys.getMapMarker().keySet()) {
						JSONObject markPointDataChild = new JSONObject();
						markPointDataChild.put("name", xys.getMapMarker().get(j).getName());
						markPointDataChild.put("value", xys.getData()[j]);
						markPointDataChild.put("xAxis", scatterSeries.getXData()[j]);
						markPointDataChild.put("yAxis", xys.getData()[j]);
						markPointData.put(markPointDataChild);
					}
					markPoint.put("data", markPointData);
					data.put("markPoint", markPoint);
				}

				xData = scatterSeries.getXData();
				yData = scatterSeries.getData();
				// The loop runs over xData, so yData must hold at least as many entries as xData.
				// Extra y values are dropped.
				int k = xData.length;

				for (int i = 0; i < k; i++) {
					// Each point becomes a two-element [x, y] array. For example, xData {1, 2}
					// with yData {5, 7} gives [[1,5],[2,7]].
					double[] dataChild = { xData[i], yData[i] };
					dataArray.put(dataChild);
				}

				data.put("data", dataArray);
				series.put(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// Every section is placed in the option even if it is empty.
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
		// The JSON text is taken before buildScatterData runs, so event parameter registration
		// does not change the returned string.
		String backString = option.toString();
		buildScatterData(model);
		return backString;
	}

	/**
	 * Emits one parameter map per point, giving its position (seriesIndex i, labelIndex j), the
	 * series name and ID, and its x and y values. The inner loop runs over the y data and indexes
	 * getXData() with the same j, so xData must be at least as long as data. A new Hashtable is
	 * made for every point, so no map is reused between calls to addEventParams.
	 */
	protected void buildScatterData(BaseChartModel model) {
		ScatterChartModel scatterModel = (ScatterChartModel) model;
		ScatterSeries[] series = scatterModel.getSeries();
		for (int i = 0; i < series.length; i++) {
			Map<String, Object> params;
			double[] datas = series[i].getData();
			ScatterSeries scatterSeries = series[i];
			for (int j = 0; j < datas.length; j++) {
				params = new Hashtable<String, Object>();
				params.put("labelIndex", j);
				params.put("seriesIndex", i);
				params.put("xValue", scatterSeries.getXData()[j]);
				params.put("seriesName", scatterSeries.getName());
				params.put("value", scatterSeries.getData()[j]);
				params.put("seriesID", scatterSeries.getID());
				addEventParams(params);
			}
		}
	}
}
