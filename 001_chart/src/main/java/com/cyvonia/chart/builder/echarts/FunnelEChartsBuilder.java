/*
 * Turns a funnel chart model into an ECharts option JSON string, then registers one event
 * parameter map per funnel slice. buildXML fills title, legend, tooltip and a single funnel
 * series, each in its own try block. A JSONException in one section is printed, and the remaining
 * sections are still built and placed in the option. The option is turned into a string before
 * buildPieData runs, and buildPieData passes its maps to the inherited addEventParams.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.funnel.FunnelChartModel;
import com.cyvonia.chart.model.funnel.FunnelSeries;
import com.cyvonia.chart.model.funnel.LabelLayoutType;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

public class FunnelEChartsBuilder extends ChartBuilder {
	@Override
	public synchronized String buildXML(BaseChartModel model, Chart chart) {
		// The model and chart go into inherited fields. Because the method is synchronized, two
		// calls on the same builder cannot interleave these writes with the rest of the build.
		this.model = model;
		this.chart = chart;

		JSONObject option = new JSONObject();//总
		JSONObject title = new JSONObject();
		JSONObject legend = new JSONObject();
		JSONArray series = new JSONArray();
		JSONObject tooltip = new JSONObject();

		// tooltip begin
		try {
			tooltip.put("show", model.isShowToolTip());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// tooltip end

		try {
			title.put("text", model.getTitle().getText());// 设置主题名称
			// Nine named alignments map to fixed ECharts keywords; for example, BottomLeft gives x
			// "left" and y "bottom". Any other value falls back to the title's own X and Y values.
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
			// The model must be a FunnelChartModel. A ClassCastException is not a JSONException,
			// so it leaves this method uncaught.
			FunnelChartModel funnelModel = (FunnelChartModel) model;
			legend.put("data", funnelModel.getLabels());// 设置系列
			legend.put("show", model.isShowLegend());
			// Unlike the title, the legend has no fallback: a position outside the nine named ones
			// leaves x and y out of the legend object.
			if (funnelModel.getLegend().getPosition() == Alignment.Top) {
				legend.put("x", "center");
				legend.put("y", "top");
			} else if (funnelModel.getLegend().getPosition() == Alignment.TopLeft) {
				legend.put("x", "left");
				legend.put("y", "top");
			} else if (funnelModel.getLegend().getPosition() == Alignment.TopRight) {
				legend.put("x", "right");
				legend.put("y", "top");
			} else if (funnelModel.getLegend().getPosition() == Alignment.Bottom) {
				legend.put("x", "center");
				legend.put("y", "bottom");
			} else if (funnelModel.getLegend().getPosition() == Alignment.BottomLeft) {
				legend.put("x", "left");
				legend.put("y", "bottom");
			} else if (funnelModel.getLegend().getPosition() == Alignment.BottomRight) {
				legend.put("x", "right");
				legend.put("y", "bottom");
			} else if (funnelModel.getLegend().getPosition() == Alignment.Center) {
				legend.put("x", "center");
				legend.put("y", "center");
			} else if (funnelModel.getLegend().getPosition() == Alignment.Left) {
				legend.put("x", "left");
				legend.put("y", "center");
			} else if (funnelModel.getLegend().getPosition() == Alignment.Right) {
				legend.put("x", "right");
				legend.put("y", "center");
			}
			// Orientation is written only for the two named directions; otherwise no orient key is
			// set.
			if (model.getLegend().getDirection() == Alternate.Horizontal) {
				legend.put("orient", "horizontal");
			} else if (model.getLegend().getDirection() == Alternate.Vertical) {
				legend.put("orient", "vertical");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// legend end

		// 系列
		try {
			JSONObject seriesChild = new JSONObject();
			FunnelChartModel funnelModel = (FunnelChartModel) model;
			seriesChild.put("type", "funnel");
			seriesChild.put("name", model.getTitle().getText());
			// Width and horizontal offset are fixed percentages; only the gap between slices comes
			// from the model's padding.
			seriesChild.put("width", "7%");
			seriesChild.put("x", "45%");
			seriesChild.put("gap", funnelModel.getPadding());

			JSONObject label = new JSONObject();
			JSONObject labelLine = new JSONObject();
			JSONObject normal = new JSONObject();
			JSONObject itemStyle = new JSONObject();
			normal.put("label", label);
			normal.put("labelLine", labelLine);

			// The InColumn layouts use the same position as their plain outside counterparts, and
			// any other layout leaves position unset.
			if (funnelModel.getLabelLayout() == LabelLayoutType.Inside) {
				label.put("position", "inside");
			} else if (funnelModel.getLabelLayout() == LabelLayoutType.OutsideLeft || funnelModel.getLabelLayout() == LabelLayoutType.OutsideLeftInColumn) {
				label.put("position", "left");
			} else if (funnelModel.getLabelLayout() == LabelLayoutType.OutsideRight || funnelModel.getLabelLayout() == LabelLayoutType.OutsideRightInColumn) {
				label.put("position", "right");
			}

			// Connector lines are only switched off explicitly; when connectors are enabled,
			// labelLine stays an empty object.
			if (!funnelModel.isShowConnectors()) {
				labelLine.put("show", false);
			}

			itemStyle.put("normal", normal);

			seriesChild.put("itemStyle", itemStyle);

			// Inverted funnels get an ascending sort; otherwise no sort key is written.
			if (funnelModel.isInverted()) {
				seriesChild.put("sort", "ascending");
			}

			JSONArray data = new JSONArray();
			JSONObject dataChild = null;

			seriesChild.put("data", data);

			// The slice count follows the labels, so the series data must have at least as many
			// entries. A shorter array throws ArrayIndexOutOfBoundsException, which this catch
			// does not handle. Labels A, B, C with data 10, 20, 30 give three objects such as
			// {name A, value 10}.
			int k = funnelModel.getLabels().length;
			for (int i = 0; i < k; i++) {
				dataChild = new JSONObject();
				dataChild.put("name", funnelModel.getLabels()[i]);
				dataChild.put("value", funnelModel.getSeries().getData()[i]);
				data.put(dataChild);
			}

			series.put(seriesChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			option.put("title", title);
			option.put("tooltip", tooltip);
			option.put("series", series);
			option.put("legend", legend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The string is taken before event parameters are registered, so it does not depend on
		// buildPieData.
		String backString = option.toString();
		buildPieData(model);
		return backString;
	}


	/**
	 * Builds one parameter map per label, pairing label j with data value j of the single funnel
	 * series, so seriesIndex is always 0. Hashtable rejects null keys and values, so a null label,
	 * series name or series ID throws NullPointerException here.
	 */
	protected void buildPieData(BaseChartModel model) {
		FunnelChartModel funnelModel = (FunnelChartModel) model;
		FunnelSeries xys = funnelModel.getSeries();
		String[] datas = funnelModel.getLabels();
		for (int j = 0; j < datas.length; j++) {
			Map<String, Object> params = new Hashtable<String, Object>();
			params.put("labelIndex", j);
			params.put("seriesIndex", 0);
			params.put("label", funnelModel.getLabels()[j]);
			params.put("seriesName", xys.getName());
			params.put("value", xys.getData()[j]);
			params.put("seriesID", xys.getID());
			addEventParams(params);
		}
	}

}
