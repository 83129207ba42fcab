/*
 * Builds a single-series funnel or pyramid chart. Chart settings come first, with the title,
 * background, legend and a plot background that has no fill and no border. Next comes the data
 * series, then the data-plot settings that carry funnel geometry, connectors and label placement.
 * buildData must run before buildDataPlotSettings, because it sets the enable3D flag that the plot
 * settings read, and buildChart keeps that order. The flag is instance state, and nothing in this
 * class sets it back to false.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.model.funnel.FunnelChartModel;
import com.cyvonia.chart.model.funnel.FunnelSeries;
import com.cyvonia.chart.model.funnel.FunnelStyle;

import java.util.Hashtable;
import java.util.Map;

import org.jdom.Element;

public class FunnelChartBuilder extends ChartBuilder {
	/**
	 * Set by buildData for the Funnel_3D and Pyramid_3D styles and read by buildDataPlotSettings.
	 */
	protected boolean enable3D = false;
	@Override
	@SuppressWarnings("static-access")
	protected Element buildCharts(Element anychart) {
		// A funnel chart has exactly one chart element under charts.
		Element charts = this.addChildElement("charts", anychart);
		this.buildChart(charts);
		return charts;
	}
	
	
	@Override
	protected Element buildChart(Element charts) {
		Element chart = this.addChildElement("chart", charts);
		this.buildChartSettings(chart);
		this.buildData(chart);
		this.buildDataPlotSettings(chart);
		chart.setAttribute("plot_type", "Funnel");
		return chart;
	}
	
	@Override
	protected Element buildLegend(Element chartSettings) {
		Element t = super.buildLegend(chartSettings);
		FunnelChartModel model = (FunnelChartModel) this.model;
		// When the model defines no legend items, this adds one item sourced from the points of
		// the single series and turns off the automatic item. The legend entries then come from
		// the funnel's points rather than from the series as a whole.
		if (model.getLegend().getItems().size() == 0) {
			Element items = this.addChildElement("items",t);
			Element item = this.addChildElement("item",items);
			this.setAttribute(item, "source", "points");
			this.setAttribute(item, "series", model.getSeries().getName());
			this.setAttribute(t, "ignore_auto_item", true);
		}
		return t;
	}
	
	protected Element  buildChartSettings(Element chart){
		Element chartSettings = this.addChildElement("chart_settings", chart);
		this.buildTitle(chartSettings, model.getTitle() ,model.isShowTitle());
		this.buildChartBackground(chartSettings);
		this.buildLegend(chartSettings);
		
		Element dataPlotBackground = this.addChildElement("data_plot_background", chartSettings);
		Element fill = this.addChildElement("fill",dataPlotBackground);
		Element border = this.addChildElement("border", dataPlotBackground);
		this.disable(fill);
		this.disable(border);
		return chartSettings;
	}
	
	/**
	 * Maps an alignment to a horizontal label position. Left-side alignments give Near, centered
	 * ones give Center, and right-side ones give far in lower case; anything else, including null,
	 * gives axis. For example, TopRight gives far.
	 */
	protected String labelPosition(Alignment a) {
		if (a == Alignment.Left || a == Alignment.TopLeft || a==Alignment.BottomLeft) 
			return "Near";
		else if(a == Alignment.Center || a == Alignment.Top || a == Alignment.Bottom)
			return "Center";
		else if (a == Alignment.Right || a ==Alignment.TopRight || a==Alignment.BottomRight)
			return "far";
		else return "axis";
	}
	
	@Override
	protected Element buildDataPlotSettings(Element chart) {
		Element e = this.addChildElement("data_plot_settings", chart);
		// This is true only if buildData has already run on this builder with a 3D style.
		if(this.enable3D){
			e.setAttribute("enable_3d_mode","true");
		}
		this.buildFunnelSeries(e);
		return e;
	}
	
	protected Element buildFunnelSeries(Element data_plot_settings){
		FunnelChartModel model = (FunnelChartModel) this.model;
		
		Element e = this.addChildElement("funnel_series", data_plot_settings);
		
		// Funnel geometry and orientation are copied straight from the model onto funnel_series.
		this.setAttribute(e,"neck_height",model.getNeckHeight());
		this.setAttribute(e, "min_width", model.getMinWidth());
		this.setAttribute(e, "padding", model.getPadding());
		this.setAttribute(e,"min_point_size",model.getMinPointSize());
		this.setAttribute(e, "fit_aspect", model.getFitAspect());
		this.setAttribute(e, "inverted", model.isInverted());
		
		if(model.isShowConnectors()) {
			Element c = this.addChildElement("connector", e);
			this.enable(c);
		}
		
		// Pyramid_3D also sets mode to square, while Funnel_3D gets no mode attribute here.
		if(model.getSeries().getStyle() == FunnelStyle.Pyramid_3D){
			this.setAttribute(e, "mode", "square");
		}
		
		// Label settings are written only when the series shows value labels.
		if (model.getSeries().isShowValueLabel()) {
			this.buildLabelSettings(e);
		}
		
		return e;
	}
	
	protected Element buildLabelSettings(Element parent) {
		FunnelChartModel model = (FunnelChartModel)this.model;
		Element e = this.addChildElement("label_settings", parent);
		this.enable(e);
		this.buildLabelFormat(e, model.getSeries().getLabelFormat(), 
				model.getSeries().getLabel().getFont().getAngle());
		// Each listed layout maps to a placement_mode, and any other layout adds no attribute.
		// Because this is a switch on an enum, a null layout throws NullPointerException.
		switch(model.getSeries().getLabelLayout()){
		case Inside :
			this.setAttribute(e, "placement_mode", "inside");
			break;
		case OutsideLeft :
			this.setAttribute(e, "placement_mode", "outsideLeft");
			break;
		case OutsideRight : 
			this.setAttribute(e, "placement_mode", "outsideRight");
			break;
		case OutsideLeftInColumn :
			this.setAttribute(e, "placement_mode", "outsideLeftInColumn");
			break;
		case OutsideRightInColumn :
			this.setAttribute(e, "placement_mode", "outsideRightInColumn");
			break;
		default : break;
		}
		return e;
	}
	
	protected Element buildLabelFormat(Element parent, String format,double angle){
		// An empty format adds no child and returns null, so callers must be ready for a null
		// result.
		if(!"".equals(format)) {
			Element f = this.addChildElement("format",parent);
			f.addContent(format);
			return f;
		}
		return null;
	}
	
	protected Element buildData(Element chart) {
		Element data = this.addChildElement("data", chart);
		
		FunnelChartModel model = (FunnelChartModel) this.model;
		
		FunnelSeries xys = model.getSeries();

		Element s = this.addChildElement("series", data);
		double[] datas = xys.getData();
		// Point names come from the model's own label array rather than from a category axis;
		// points past its end get no name.
		String[] labels = model.getLabels();
		// tip
		if (xys.getHint().length()>0) {
			Element tip = this.buildTooltip(s, xys.getHint());
			if(xys.getHintStyle()!=null){
				tip.setAttribute("style", String.valueOf(xys.getHintStyle().getName()));
			}
		}
		// 序列名称
		s.setAttribute("name", xys.getName());

		//系列只有一个
		if(xys.getStyle() == FunnelStyle.Funnel_3D || xys.getStyle() == FunnelStyle.Pyramid_3D){
			this.enable3D = true;
		}
		
		for (int j = 0; j < datas.length; j++) {
			// 数据点
			Element point = this.addChildElement("point", s);
			point.setAttribute("y", String.valueOf(datas[j]));

			if (j < labels.length)
				point.setAttribute("name", labels[j]);

			if(xys.getLabelFormatPoint().get(j)!=null){
				Element dataLabel=this.buildDataLabel(point, String.valueOf(xys.getLabelFormatPoint().get(j)));
				if (xys.getLabelStyles().get(j) != null) 
					dataLabel.setAttribute("style", String.valueOf(xys.getLabelStyles().get(j).getName()));
			}
			if(xys.getHintPoint().get(j)!=null){
				Element tip = this.buildTooltip(point, String.valueOf(xys.getHintPoint().get(j)));
				if (xys.getHintStyles().get(j) != null) 
					tip.setAttribute("style", String.valueOf(xys.getHintStyles().get(j).getName()));
			}
			Map<String, Object> params = new Hashtable<String, Object>();
			params.put("labelIndex",j);
			// With only one series, seriesIndex is always 0, and unlike the bubble builder no
			// xLabel parameter is added.
			params.put("seriesIndex",0);
			params.put("seriesName",xys.getName());
			params.put("value",xys.getData()[j]);
			params.put("seriesID",xys.getID());
			// Custom fields are handled as in the bubble builder: each one is reduced to its j-th
			// entry, so every custom field needs an entry for each data value, and Hashtable
			// throws on a null entry.
			Map<String, String[]> cf = model.getCustomFields();
			params.putAll(cf);
			Object[] names=cf.keySet().toArray();
			for(int k=0;k<names.length;k++){
				String n = (String) names[k];
				params.put(n,cf.get(n)[j]);
			}
			this.addEventParams(point, params);
		}
		return data;
	}
}
