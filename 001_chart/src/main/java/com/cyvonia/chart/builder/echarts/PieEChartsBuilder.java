/*
 * Turns a pie chart model into an ECharts option JSON string, then registers event parameters for
 * each slice. buildXML fills tooltip, title, legend and a single pie series in separate try blocks
 * that print and swallow JSONException, joins them under one option object and serializes it. Only
 * after that does it call buildPieData. That method walks the same labels and series data and
 * hands one parameter map per slice to the inherited addEventParams. The model must be a
 * PieChartModel, and the series data needs at least one entry per label, because both passes index
 * data by label position.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.pie.LabelLayoutType;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.pie.PieSeries;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

/**
 * <h1>饼图图表对象构建器</h1> <p>
 * 根据饼图图表模型对象（PieChartModel）配置图表的各种属性值，返回ECharts配置的JSON字符串。
 * 
 */
public class PieEChartsBuilder extends ChartBuilder{
	/**
	 * <h1>饼图图表对象构建器</h1>
	 * <p>根据饼图图表模型对象（PieChartModel）配置图表的各种属性值，返回ECharts配置的JSON字符串。</p>
	 * @see com.cyvonia.chart.builder.ChartBuilder 
	 */
	@Override
	public synchronized  String buildXML(BaseChartModel model, Chart chart){
		// Writes the fields shared with ChartBuilder. The method is synchronized so that
		// concurrent builds on one instance cannot mix models.
		this.model = model;
		this.chart = chart;
		String backString = "";
		JSONObject option = new JSONObject();
		JSONObject title = new JSONObject(); 
		JSONObject legend = new JSONObject(); 
		JSONArray  series = new JSONArray(); 
		JSONObject tooltip = new JSONObject(); 
		try {
			tooltip.put("show", model.isShowToolTip());
			// {d} is the slice percentage that ECharts computes. A slice worth 25 of a total of
			// 100 shows its name, 25 and (25%).
			tooltip.put("formatter", "{a}<br/>{b}:{c}({d}%)");
		} catch (JSONException e3) {
			e3.printStackTrace();
		}	
		
		try {
			
			title.put("text", model.getTitle().getText());
			// Each named Alignment becomes an x/y keyword pair, and any other value uses the
			// title's explicit X and Y.
			if(model.getTitle().getAlign() == Alignment.Top){
				title.put("x", "center");
				title.put("y", "top");
			}else if(model.getTitle().getAlign() == Alignment.TopLeft){
				title.put("x", "left");
				title.put("y", "top");			
			}else if(model.getTitle().getAlign() == Alignment.TopRight){
				title.put("x", "right");
				title.put("y", "top");	
			}else if(model.getTitle().getAlign() == Alignment.Bottom){
				title.put("x", "center");
				title.put("y", "bottom");
			}else if(model.getTitle().getAlign() == Alignment.BottomLeft){
				title.put("x", "left");
				title.put("y", "bottom");			
			}else if(model.getTitle().getAlign() == Alignment.BottomRight){
				title.put("x", "right");
				title.put("y", "bottom");			
			}else if(model.getTitle().getAlign() == Alignment.Center){
				title.put("x", "center");
				title.put("y", "center");
			}else if(model.getTitle().getAlign() == Alignment.Left){
				title.put("x", "left");
				title.put("y", "center");			
			}else if(model.getTitle().getAlign() == Alignment.Right){
				title.put("x", "right");
				title.put("y", "center");	
			}else {
				title.put("x", model.getTitle().getX());
				title.put("y", model.getTitle().getY());	
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			PieChartModel pieModel = (PieChartModel)model;
			// The legend lists the labels, which are the same strings used below as slice names,
			// so each entry matches its slice.
			legend.put("data", pieModel.getLabels());	
			legend.put("show", model.isShowLegend());
			// Unlike the title, a position outside the nine named values writes no x or y at all,
			// which leaves legend placement to ECharts defaults.
			if(pieModel.getLegend().getPosition() == Alignment.Top){
				legend.put("x", "center");
				legend.put("y", "top");
			}else if(pieModel.getLegend().getPosition() == Alignment.TopLeft){
				legend.put("x", "left");
				legend.put("y", "top");			
			}else if(pieModel.getLegend().getPosition() == Alignment.TopRight){
				legend.put("x", "right");
				legend.put("y", "top");	
			}else if(pieModel.getLegend().getPosition() == Alignment.Bottom){
				legend.put("x", "center");
				legend.put("y", "bottom");
			}else if(pieModel.getLegend().getPosition() == Alignment.BottomLeft){
				legend.put("x", "left");
				legend.put("y", "bottom");			
			}else if(pieModel.getLegend().getPosition() == Alignment.BottomRight){
				legend.put("x", "right");
				legend.put("y", "bottom");			
			}else if(pieModel.getLegend().getPosition() == Alignment.Center){
				legend.put("x", "center");
				legend.put("y", "center");
			}else if(pieModel.getLegend().getPosition() == Alignment.Left){
				legend.put("x", "left");
				legend.put("y", "center");			
			}else if(pieModel.getLegend().getPosition() == Alignment.Right){
				legend.put("x", "right");
				legend.put("y", "center");	
			}
			// A direction other than Horizontal or Vertical leaves orient unset.
			if(model.getLegend().getDirection() == Alternate.Horizontal){
				legend.put("orient", "horizontal");		
			}else if(model.getLegend().getDirection() == Alternate.Vertical){
				legend.put("orient", "vertical");	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			JSONObject seriesChild = new JSONObject();
			PieChartModel pieModel = (PieChartModel)model;
			seriesChild.put("type", "pie");
			seriesChild.put("name", model.getTitle().getText());
			// Exploding lets several slices be selected, or pulled out, at once. The per-slice
			// selected flags below decide which slices start out selected.
			if(pieModel.isExplode()){
				seriesChild.put("selectedMode", "multiple");	
			}
			seriesChild.put("startAngle", pieModel.getSeries().getStartAngle());	
			//标签样式
			JSONObject label = new JSONObject();
			JSONObject labelLine = new JSONObject();
			JSONObject normal = new JSONObject();
			JSONObject itemStyle = new JSONObject();
			//标签位置
			if(pieModel.getLabelLayout() == LabelLayoutType.InnerLayout)
			{
				label.put("position", "inside"); //标签将被放置在饼形图上
				labelLine.put("show", false); //饼形图上的文本引导标签不显示
			}
			// For any layout other than InnerLayout, label and labelLine stay empty objects, so
			// ECharts keeps its default outside labels with guide lines.
			normal.put("label", label); //正常状态下的标签设置
			normal.put("labelLine", labelLine); //正常状态下的标签引导线设置
			itemStyle.put("normal", normal);
			seriesChild.put("itemStyle", itemStyle);
			JSONArray data = new JSONArray(); 
			seriesChild.put("data", data);
			JSONObject dataChild = null;
			//中心开口
			if("Donut_Normal".equals(pieModel.getSeries().getStyle().name()) || "Donut_3D".equals(pieModel.getSeries().getStyle().name())) {
				// Both donut styles, matched by enum name, set an inner radius of 40% and an outer
				// radius of 75% of the container, which cuts out the centre. Other styles keep the
				// default full pie.
				String[] radius = new String[]{"40%","75%"};
				seriesChild.put("radius",radius);
			}
			int k = pieModel.getLabels().length;
			for(int i = 0; i < k; i++){
				dataChild = new JSONObject();
				//爆炸
				PieSeries pieSeries = pieModel.getSeries();
				// When the explode lookup for index i yields null, the slice gets no selected key.
				// Otherwise the Boolean becomes the slice's initial selection state.
				if(pieSeries.getExplodedPoint().get(i) !=null)
				if(pieSeries.getExplodedPoint().get(i)){
					dataChild.put("selected", true);	
				}else{
					dataChild.put("selected", false);	
				}
				// Name and value are paired by index, so with labels {"A","B"} and data {3,7} the
				// slices are A=3 and B=7.
				dataChild.put("name",pieModel.getLabels()[i]);
				dataChild.put("value",pieModel.getSeries().getData()[i]);
				data.put(dataChild);
			}
			//Series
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
		backString =  option.toString();
		// Event parameters are registered after the JSON string is built, so they do not change
		// the returned text.
		buildPieData(model);
		return backString;
	}
	/**
	 * Builds one parameter map per label. For the second label of a series named "Sales" it
	 * records labelIndex 1, seriesIndex 0 (the pie has one series), the label text, the series
	 * name, data[1] and the series ID, then passes the map to addEventParams. It runs on every
	 * buildXML call.
	 */
	protected void buildPieData(BaseChartModel model) {
		PieChartModel pieModel = (PieChartModel) model;
		PieSeries xys = pieModel.getSeries();
		String[] datas = pieModel.getLabels();
		for(int j = 0; j < datas.length; j++){
			// Hashtable rejects nulls, so a null label, series name, value or ID throws
			// NullPointerException here.
			Map<String, Object> params = new Hashtable<String, Object>();
			params.put("labelIndex", j);
			params.put("seriesIndex", 0);
			params.put("label", pieModel.getLabels()[j]);
			params.put("seriesName", xys.getName());
			params.put("value", xys.getData()[j]);
			params.put("seriesID", xys.getID());
			addEventParams(params);
		}
	}
}
