/*
 * Builds the chart element for a marker chart from an XY model whose series are MarkerSeries.
 * Palettes, styles and chart settings come from the superclass, then data is written before
 * data_plot_settings. Each data value becomes a point named from the category axis labels.
 * Per-point style, color, label, tooltip, attributes and hatch type, keyed by the point's index,
 * override the series-level settings. Every point also carries drill-down parameters with its
 * indices, label, value, series identity and custom fields.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.HatchType;
import com.cyvonia.chart.model.HintStyle;
import com.cyvonia.chart.model.LabelStyle;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.marker.MarkerChartModel;
import com.cyvonia.chart.model.marker.MarkerSeries;
import com.cyvonia.chart.model.marker.MarkerStyle;

import java.util.Hashtable;
import java.util.Map;

import org.jdom.Element;

/***
 * 标记图的工程文件构造
 *
 */
public class MarkerChartBuilder extends XYChartBuilder {
	/**
	 * plot_type is set only when series grouping is on; otherwise this method adds no plot_type
	 * attribute.
	 */
	@Override
	protected Element buildChart(Element charts) {
		Element chart = this.addChildElement("chart", charts);
		//分组显示
		if(((MarkerChartModel)this.model).isGroupSeries()){
			chart.setAttribute("plot_type", "CategorizedBySeriesVertical");
		}
		// palette,styles元素
		super.buildPalettes(chart);
		super.buildStyles(chart);
		// chart_settings元素
		super.buildChartSettings(chart);
		// data元素
		this.buildData(chart);
		// data_plot_settings元素
		this.buildDataPlotSettings(chart);
		return chart;
	}

	/**
	 * Casting each series to MarkerSeries requires every series in the model to be one.
	 */
	@Override
	protected Element buildData(Element chart) {
		Element data = this.addChildElement("data", chart);
		XYChartModel model = (XYChartModel) this.model;
		if (model.getPalette() != null)
			data.setAttribute("palette", String.valueOf(model.getPalette()
					.getName()));
		if (model.getHatchpalette() != null)
			data.setAttribute("hatch_palette", String
					.valueOf(model.getHatchpalette().getName()));
		// Called before any series element is added, so whatever it appends comes before the
		// series.
		this.buildBeforeData(data);
		XYSeries[] series = model.getSeries();
		// Labels may be shorter than the data: points past the last label get no name and no
		// xLabel parameter.
		String[] labels = model.getCategoryAxis().getLabels();
		for (int i = 0; i < series.length; i++) {
			Element s = this.addChildElement("series", data);
			s.setAttribute("type", "Marker");
			double[] datas = series[i].getData();
			MarkerSeries xys = (MarkerSeries) series[i];
			int[] colors = xys.getColors();
			// A color of -1 means unset and writes no attribute.
			if(xys.getColor() != -1){
				s.setAttribute("color", this.getColor(xys.getColor()));
			}
			// 系列自定义属性
			this.buildAttributes(s, xys.getSeriesAttribute());
			if(xys.getStyle()!=null){
				s.setAttribute("style", xys.getStyle().getName());
			}
			if(xys.getPalette() != null){
				s.setAttribute("palette", String.valueOf(xys.getPalette().getName()));
			}
			if(xys.getHatchpalette()!=null){
				s.setAttribute("hatch_palette", String.valueOf(xys.getHatchpalette().getName()));
			}
			if(xys.getHatchtype()!=null){
				s.setAttribute("hatch_type", String.valueOf(xys.getHatchtype().toString()));
			}
			s.setAttribute("name", xys.getName());
			// The series tooltip is made only for a non-empty hint, and its style is applied only
			// in that case.
			if (xys.getHint().length() > 0) {
				Element tip = this.buildTooltip(s, xys.getHint());
				if (xys.getHintStyle() != null) {
					tip.setAttribute("style", String.valueOf(xys
							.getHintStyle().getName()));
				}
			}
			if (xys.isShowValueLabel())
				this.buildDataLabel(s, xys.getLabelFormat());
			for (int j = 0; j < datas.length; j++) {
				Element point = this.addChildElement("point", s);
				// 设置Y轴值属性
				point.setAttribute("y", String.valueOf(datas[j]));
				// 设置名属性
				if (j < labels.length)
					point.setAttribute("name", labels[j]);
				// 设置色调属性
				if (colors != null && j < colors.length)
					point.setAttribute("color", this.getColor(colors[j]));
				//转化样式
				if(xys.getMapStyle().get(j)!=null){
					point.setAttribute("style", ((MarkerStyle)xys.getMapStyle().get(j)).getName());
				}
				//转化颜色
				if(xys.getColorPoint().get(j)!=null){
					// Set after the colors array, so a per-point color replaces the one from
					// colors at the same index.
					point.setAttribute("color", this.getColor(xys.getColorPoint().get(j)));
				}
				//转化label
				if(xys.getLabelFormatPoint().get(j)!=null){
					// The label style is applied only when a per-point label format exists for
					// this index.
					Element dataLabel = this.buildDataLabel(point, String.valueOf(xys.getLabelFormatPoint().get(j)));
					//转化labelStyle
					if(xys.getLabelStyles().get(j)!=null){
						dataLabel.setAttribute("style", String.valueOf(xys.getLabelStyles().get(j).getName()));
					}
				}
				//转化hint
				if(xys.getHintPoint().get(j)!=null){
					Element tip = this.buildTooltip(point, String.valueOf(xys.getHintPoint().get(j)));
					//转化 hintStyle
					if(xys.getHintStyles().get(j)!=null){
						tip.setAttribute("style", String.valueOf(xys.getHintStyles().get(j).getName()));
					}
				}
				//转化属性集合
				if(xys.getPointAttribute().get(j)!=null){
					Map<String,String> pointMap = xys.getPointAttribute().get(j);
					this.buildAttributes(point, pointMap);
				}
				//转化hatchTyoe
				if(xys.getHatchtypePoint().get(j)!=null){
					point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
				}
				//如果设置钻取参数，先从模型获取参数Map集合
				Map<String, Object> params = new Hashtable<String, Object>();
				params.put("labelIndex", j);
				params.put("seriesIndex", i);
				if (j < labels.length)
					params.put("xLabel", labels[j]);
				params.put("seriesName", xys.getName());
				params.put("value", xys.getData()[j]);
				params.put("seriesID", xys.getID());
				Map<String, String[]> cf = model.getCustomFields();
				params.putAll(cf);
				Object[] names = cf.keySet().toArray();
				// Replaces each whole custom-field array put above with its element at index j, so
				// a field {"N","S"} gives the second point the value "S". Each array must have at
				// least as many entries as the series has data.
				for(int k=0;k<names.length;k++){
					String n = (String)names[k];
					params.put(n, cf.get(n)[j]);
				}
				//设置事件属性
				this.addEventParams(point, params);
			}
		}
		return data;
	}
}
