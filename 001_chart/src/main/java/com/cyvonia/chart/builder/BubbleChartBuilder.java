/*
 * Builds the chart element for bubble charts in a fixed order: palettes, styles, settings, then
 * the data, then plot settings. The data holds one Bubble series per model series and one point
 * per data value. Each point takes its y value, category label, color and size from parallel
 * arrays by index. It then applies any per-point overrides from the series' maps and attaches
 * event parameters built from indexes, names, values and the model's custom fields.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.XYSeries;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.bubble.BubbleSeries;
import com.cyvonia.chart.model.bubble.BubbleStyle;

import java.util.Hashtable;
import java.util.Map;

import org.jdom.Element;

public class BubbleChartBuilder extends XYChartBuilder{
	@Override
	protected Element buildChart(Element charts) {
		Element chart = this.addChildElement("chart", charts);
		// Grouped series set the plot type to CategorizedBySeriesVertical; otherwise no plot_type
		// attribute is written.
		if (((BubbleChartModel)this.model).isGroupSeries()) {
			chart.setAttribute("plot_type", "CategorizedBySeriesVertical");
		}
		super.buildPalettes(chart);
		super.buildStyles(chart);
		super.buildChartSettings(chart);
		// Calls this class's buildData rather than the parent's, so series are written with type
		// Bubble and per-point sizes.
		this.buildData(chart);
		super.buildDataPlotSettings(chart);
		return chart;
	}
	
	protected Element buildData(Element chart) {
		Element data = this.addChildElement("data", chart);
		
		XYChartModel model = (XYChartModel) this.model;
		this.buildBeforeData(data);
		
		if (model.getPalette() != null) {
			data.setAttribute("palette", String.valueOf(model.getPalette().getName()));
		}
		if (model.getHatchpalette() != null) {
			data.setAttribute("hatch_palette", String.valueOf(model.getHatchpalette().getName()));
		}
		XYSeries[] series = model.getSeries();
		// Labels are indexed by point position and shared by all series; when a series has more
		// values than there are labels, its extra points get no name.
		String[] labels = model.getCategoryAxis().getLabels();
		for (int i = 0; i < series.length; i++) {
			// 序列
			Element s = this.addChildElement("series", data);
			s.setAttribute("type", "Bubble");

			double[] datas = series[i].getData();
			BubbleSeries xys = (BubbleSeries)series[i];
			double[] sizes = xys.getSize();
			int[] colors = xys.getColors();
			
			// 属性设置
			if (xys.getColor() != -1) {
				s.setAttribute("color", this.getColor(xys.getColor()));
			}

			this.buildAttributes(s, xys.getSeriesAttribute());
			if(xys.getStyle()!=null){
				s.setAttribute("style", xys.getStyle().getName());
			}
			if(xys.getPalette() != null){
				s.setAttribute("palette", String.valueOf(xys.getPalette().getName()));
			}
			if(xys.getHatchpalette() != null){
				s.setAttribute("hatch_palette", String.valueOf(xys.getHatchpalette().getName()));
			}
			if(xys.getHatchtype() != null){
				s.setAttribute("hatch_type", String.valueOf(xys.getHatchtype().toString()));
			}
			s.setAttribute("name", xys.getName());
			if(xys.getHint().length()>0) {
				Element tip = this.buildTooltip(s, xys.getHint());
				if(xys.getHintStyle() !=null){
					tip.setAttribute("style", String.valueOf(xys.getHintStyle().getName()));
				}
			}

			if (xys.isShowValueLabel()) {
				// 数值标签
				this.buildDataLabel(s, xys.getLabelFormat());
			}

			for (int j = 0; j < datas.length; j++) {
				// 数据点
				Element point = this.addChildElement("point", s);
				point.setAttribute("y", String.valueOf(datas[j]));

				if (j < labels.length) {
					point.setAttribute("name", labels[j]);
				}
				if (colors != null) {
					if (j < colors.length) {
						point.setAttribute("color", this.getColor(colors[j]));
					}
				}
				// Points beyond the sizes array get size 1; for example, three values with sizes
				// {4, 6} give sizes 4.0, 6.0 and 1.0.
				if (j < sizes.length) {
					point.setAttribute("size", String.valueOf(sizes[j]));
				}else{
					double defaultSize = 1;
					point.setAttribute("size", String.valueOf(defaultSize));
				}
				
				// The per-point maps are looked up by the point index j, and a null entry leaves
				// the series-level setting in place.
				if (xys.getMapStyle().get(j) != null)
					point.setAttribute("style", ((BubbleStyle) xys.getMapStyle().get(j)).getName());
				// This runs after the colors array is applied, so a color from this map replaces
				// the one taken from the array.
				if (xys.getColorPoint().get(j) != null)
					point.setAttribute("color", this.getColor(xys.getColorPoint().get(j)));
				if (xys.getLabelFormatPoint().get(j) != null) {
					Element dataLabel = this.buildDataLabel(point,String.valueOf(xys.getLabelFormatPoint().get(j)));
					if (xys.getLabelStyles().get(j) != null)
						dataLabel.setAttribute("style", String.valueOf(xys.getLabelStyles().get(j).getName()));
				}
				if (xys.getHintPoint().get(j) != null)
				{	
					Element tip = this.buildTooltip(point, String.valueOf(xys.getHintPoint().get(j)));
					if (xys.getHintStyles().get(j) != null)
						tip.setAttribute("style", String.valueOf(xys.getHintStyles().get(j).getName()));
				}
				if (xys.getPointAttribute().get(j) != null){
					Map<String, String> pointMap = xys.getPointAttribute().get(j);
					this.buildAttributes(point, pointMap);
				}
				// The fixed keys go in first. putAll then copies every custom-field array, and the
				// loop replaces each array with its j-th entry, so every custom field needs at
				// least as many entries as the series has values. A custom field named like a
				// fixed key replaces that key's value. Hashtable rejects null values, so a null
				// series name, series ID or custom-field entry throws NullPointerException.
				Map<String, Object> params = new Hashtable<String, Object>();
				params.put("labelIndex",j);
				params.put("seriesIndex",i);
				if (j < labels.length)
					params.put("xLabel",model.getCategoryAxis().getLabels()[j]);
				params.put("seriesName",xys.getName());
				params.put("value",xys.getData()[j]);
				params.put("seriesID",xys.getID());
				Map<String, String[]> cf = model.getCustomFields();
				params.putAll(cf);
				Object[] names=cf.keySet().toArray();
				for(int k=0;k<names.length;k++){
					String n = (String) names[k];
					params.put(n,cf.get(n)[j]);
				}
				this.addEventParams(point, params);
				// A per-point marker adds an enabled marker child, with the marker's name as its
				// style.
				if (xys.getMapMarker().get(j) != null) {
					Marker marker = xys.getMapMarker().get(j);
					Element mark = this.addChildElement("marker", point);
					mark.setAttribute("enabled", "true");
					mark.setAttribute("style", marker.getName());
				}
				// A per-point hatch type overrides the series-level hatch_type for this point
				// only.
				if (xys.getHatchtypePoint().get(j) != null){
					point.setAttribute("hatch_type", String.valueOf(xys.getHatchtypePoint().get(j).toString()));
				}
				
			}
		
		}
		return data;
	}
}
