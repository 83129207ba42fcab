/*
 * Converts a stacked bar chart model into an ECharts option object and returns it as a JSON
 * string. buildXML fills the grid, tooltip, dataZoom, title, legend, category x axis, value y axes
 * and bar series in separate try blocks, then puts them all into one option. Series that share a
 * stack value are drawn stacked by ECharts. After serializing, it calls buildStackData, which
 * passes one parameter map per bar value to the inherited addEventParams, with the category label
 * attached where one exists. Only JSONException is caught, so a model that is not a
 * StackChartModel throws ClassCastException.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.ToolTipType;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.axes.AxisPosition;
import com.cyvonia.chart.model.stack.StackChartModel;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

/**
 * 堆积柱图-ECHARTS生成器
 */
public class StackEChartsBuilder extends ChartBuilder {
	
	/**
	 * Calls on one instance run one at a time, so the model and chart fields set at the start hold
	 * this call's arguments until it returns.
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
			StackChartModel stackModel = (StackChartModel) model;
			grid.put("x", stackModel.getX());
			grid.put("y", stackModel.getY());
			grid.put("x2", stackModel.getX2());
			grid.put("y2", stackModel.getY2());
		} catch (JSONException e4) {
			e4.printStackTrace();
		}

		try {
			StackChartModel stackModel = (StackChartModel) model;
			tooltip.put("show", model.isShowToolTip());
			// A trigger key is written only for the axis tooltip type. Any other type leaves
			// ECharts' default trigger.
			if (stackModel.getToolTip().getToolTipType() == ToolTipType.axis) {
				tooltip.put("trigger", "axis");
			}

		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			StackChartModel stackModel = (StackChartModel) model;
			// When zoom is off, dataZoom stays empty but is still added to the option.
			if (stackModel.getCategoryAxis().getZoom().isEnabled()) {
				dataZoom.put("show", true);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			title.put("text", model.getTitle().getText());

			// The nine named alignments map to fixed x/y keyword pairs. Any other value uses the
			// title's explicit X and Y.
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
			StackChartModel stackModel = (StackChartModel) model;
			legend.put("data", seriesNames(stackModel));
			legend.put("show", model.isShowLegend());
			// A position outside the nine named ones writes no x or y, and there is no fallback as
			// there is for the title.
			if (stackModel.getLegend().getPosition() == Alignment.Top) {
				legend.put("x", "center");
				legend.put("y", "top");
			} else if (stackModel.getLegend().getPosition() == Alignment.TopLeft) {
				legend.put("x", "left");
				legend.put("y", "top");
			} else if (stackModel.getLegend().getPosition() == Alignment.TopRight) {
				legend.put("x", "right");
				legend.put("y", "top");
			} else if (stackModel.getLegend().getPosition() == Alignment.Bottom) {
				legend.put("x", "center");
				legend.put("y", "bottom");
			} else if (stackModel.getLegend().getPosition() == Alignment.BottomLeft) {
				legend.put("x", "left");
				legend.put("y", "bottom");
			} else if (stackModel.getLegend().getPosition() == Alignment.BottomRight) {
				legend.put("x", "right");
				legend.put("y", "bottom");
			} else if (stackModel.getLegend().getPosition() == Alignment.Center) {
				legend.put("x", "center");
				legend.put("y", "center");
			} else if (stackModel.getLegend().getPosition() == Alignment.Left) {
				legend.put("x", "left");
				legend.put("y", "center");
			} else if (stackModel.getLegend().getPosition() == Alignment.Right) {
				legend.put("x", "right");
				legend.put("y", "center");
			}

			if (model.getLegend().getDirection() == Alternate.Horizontal) {
				legend.put("orient", "horizontal");
			} else if (model.getLegend().getDirection() == Alternate.Vertical) {
				legend.put("orient", "vertical");
			}

		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		try {
			StackChartModel stackModel = (StackChartModel) model;

			JSONObject xAxisChild = new JSONObject();
			JSONObject xAxisLabel = new JSONObject();
			// No axis type is set here. The category labels are passed as the axis data, so bar
			// values line up with labels by index.
			xAxisLabel.put("rotate", stackModel.getCategoryAxis().getLabelFont().getAngle());
			xAxisChild.put("axisLabel", xAxisLabel);
			xAxisChild.put("data", stackModel.getCategoryAxis().getLabels());
			xAxis.put(xAxisChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			StackChartModel stackModel = (StackChartModel) model;
			JSONObject yAxisChild1 = new JSONObject();
			yAxisChild1.put("type", "value");
			JSONObject yAxisLine1 = new JSONObject();
			JSONObject yLineStyle1 = new JSONObject();
			// Index 0 is read unchecked, so at least one value axis must exist.
			yLineStyle1.put("width", stackModel.getValueAxes()[0].getLine().getWidth());
			yAxisLine1.put("lineStyle", yLineStyle1);
			yAxisChild1.put("axisLine", yAxisLine1);
			// Only the first axis moves right when it is Opposite. The second axis, below, writes
			// "left" for Opposite.
			if (stackModel.getValueAxes()[0].getPosition() == AxisPosition.Opposite) {
				yAxisChild1.put("position", "right");
			}
			if (stackModel.getValueAxes()[0].getMajorTickMark().isEnabled()) {
				JSONObject axisTick = new JSONObject();
				axisTick.put("show", true);
				yAxisChild1.put("axisTick", axisTick);
			}
			// NaN marks an unset limit. In that case no min or max is written and ECharts picks
			// the bound itself.
			if (!(new Double(stackModel.getValueAxes()[0].getScale().getLowerLimit())).isNaN()) {
				yAxisChild1.put("min", stackModel.getValueAxes()[0].getScale().getLowerLimit());
			}
			if (!(new Double(stackModel.getValueAxes()[0].getScale().getUpperLimit())).isNaN()) {
				yAxisChild1.put("max", stackModel.getValueAxes()[0].getScale().getUpperLimit());
			}
			yAxis.put(yAxisChild1);
			// At most two y axes are emitted. Any value axes past index 1 are ignored.
			if (stackModel.getValueAxes().length > 1) {
				JSONObject yAxisChild2 = new JSONObject();
				yAxisChild2.put("type", "value");
				JSONObject yAxisLine2 = new JSONObject();
				JSONObject yLineStyle2 = new JSONObject();
				yLineStyle2.put("width", stackModel.getValueAxes()[1].getLine().getWidth());
				yAxisLine2.put("lineStyle", yLineStyle2);
				yAxisChild2.put("axisLine", yAxisLine2);
				if (stackModel.getValueAxes()[1].getPosition() == AxisPosition.Opposite) {
					yAxisChild2.put("position", "left");
				}
				if (stackModel.getValueAxes()[1].getMajorTickMark().isEnabled()) {
					JSONObject axisTick = new JSONObject();
					axisTick.put("show", true);
					yAxisChild2.put("axisTick", axisTick);
				}
				if (!(new Double(stackModel.getValueAxes()[1].getScale().getLowerLimit())).isNaN()) {
					yAxisChild2.put("min", stackModel.getValueAxes()[1].getScale().getLowerLimit());
				}
				if (!(new Double(stackModel.getValueAxes()[1].getScale().getUpperLimit())).isNaN()) {
					yAxisChild2.put("max", stackModel.getValueAxes()[1].getScale().getUpperLimit());
				}
				yAxis.put(yAxisChild2);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONObject data = null;
			StackChartModel stackModel = (StackChartModel) model;
			int k = stackModel.getSeries().length;
			// Each model series becomes one bar series. The raw value array is passed straight
			// through as data, and each value pairs with the category label of the same index.
			for (int i = 0; i < k; i++) {
				data = new JSONObject();
				data.put("name", stackModel.getSeries()[i].getName());
				data.put("data", stackModel.getSeries()[i].getData());
				// Series whose stack values are equal are drawn on top of one another.
				data.put("stack", stackModel.getSeries()[i].getStack());
				data.put("type", "bar");
				JSONObject itemStyle = new JSONObject();
				JSONObject normal = new JSONObject();
				JSONObject label = new JSONObject();
				// When value labels are off, label is left as an empty object rather than being
				// set to false.
				if (stackModel.getSeries()[i].isShowValueLabel()) {
					label.put("show", true);
				}
				normal.put("label", label);
				itemStyle.put("normal", normal);
				data.put("itemStyle", itemStyle);
				// showAllSymbol is written on every series, as true or false.
				if (stackModel.getSeries()[i].IsShowAllSymbol()) {
					data.put("showAllSymbol", true);
				} else {
					data.put("showAllSymbol", false);
				}

				series.put(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
		// Serialization happens before buildStackData, so event parameter registration cannot
		// change the returned JSON.
		String backString = option.toString();
		buildStackData(model);
		return backString;
	}

	/**
	 * Emits one parameter map per value, keyed by seriesIndex i and labelIndex j, with the series
	 * name, ID and value.
	 */
	protected void buildStackData(BaseChartModel model) {
		StackChartModel stackModel = (StackChartModel) model;
		XYSeries[] series = stackModel.getSeries();
		for (int i = 0; i < series.length; i++) {
			Map<String, Object> params;
			double[] datas = series[i].getData();
			XYSeries xys = series[i];
			for (int j = 0; j < datas.length; j++) {
				params = new Hashtable<String, Object>();
				params.put("labelIndex", j);
				params.put("seriesIndex", i);
				// Values beyond the label count get no label key. For example, with three labels
				// and five values, indices 3 and 4 are emitted without one.
				if (j < stackModel.getCategoryAxis().getLabels().length) {
					params.put("label", stackModel.getCategoryAxis().getLabels()[j]);
				}
				params.put("seriesName", xys.getName());
				params.put("value", xys.getData()[j]);
				params.put("seriesID", xys.getID());
				addEventParams(params);
			}
		}
	}
}
