/*
 * Turns a map chart model into an ECharts option JSON string. buildXML fills four sections in
 * turn: tooltip, title, dataRange and a single map series. Each section has its own try block that
 * prints and swallows JSONException, so one failed section does not stop the rest. The sections
 * are then joined under one option object and serialized. The model must be a MapChartModel,
 * because the casts otherwise throw ClassCastException, which no block catches.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.map.MapChartModel;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

/**
 * <h1>地图图表对象构建器</h1> <p>
 * 根据地图图表模型对象（MapChartModel）配置图表的各种属性值，返回ECharts配置的JSON字符串。
 * 
 */
public class MapEChartsBuilder extends ChartBuilder{
	/**
	 * <h1>地图图表对象构建器</h1>
	 * <p>根据地图图表模型对象（MapChartModel）配置图表的各种属性值，返回ECharts配置的JSON字符串。</p>
	 * @see com.cyvonia.chart.builder.ChartBuilder 
	 */
	@Override
	public synchronized  String buildXML(BaseChartModel model, Chart chart){
		
		// Stores the inputs in the fields shared with ChartBuilder. The method is synchronized so
		// that concurrent calls on one builder cannot overwrite each other's model and chart.
		this.model = model;
		this.chart = chart;
		String backString = "";
		JSONObject option = new JSONObject();
		JSONObject title = new JSONObject(); 
		JSONArray  series = new JSONArray(); 
		JSONObject tooltip = new JSONObject(); 
		JSONObject dataRange = new JSONObject(); 
		try {
			tooltip.put("show", model.isShowToolTip());
		} catch (JSONException e3) {
			e3.printStackTrace();
		}	
		try {
			title.put("text", model.getTitle().getText());
			// Each named Alignment maps to an ECharts x/y keyword pair, e.g. TopLeft gives x
			// "left" and y "top". Any other value, including null, falls through to the title's
			// explicit X and Y coordinates.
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
			MapChartModel mapModel = (MapChartModel)model;
			if(mapModel.isShowDataRange()){
				dataRange.put("show",true );
			}else{
				dataRange.put("show",false );
			}
			// The range bounds come straight from the model, and calculable true makes ECharts
			// show handles for narrowing the visible range.
			dataRange.put("min",mapModel.getDataRangeMin() );
			dataRange.put("max",mapModel.getDataRangeMax() );
			dataRange.put("calculable", true);
			
		} catch (JSONException e3) {
			e3.printStackTrace();
		}
		try {
			JSONObject seriesChild = new JSONObject();
			MapChartModel mapModel = (MapChartModel)model;
			seriesChild.put("type", "map");
			seriesChild.put("name", mapModel.getSeries().getName());
			seriesChild.put("mapType", mapModel.getMapType());
			JSONObject itemStyle = new JSONObject();
			JSONObject normal = new JSONObject();
			JSONObject label = new JSONObject();
			// Region labels are drawn on the map in the normal state.
			label.put("show",true) ; 
			normal.put("label",label);
			itemStyle.put("normal", normal);
			seriesChild.put("itemStyle", itemStyle);
			JSONArray  data = new JSONArray(); 
			JSONObject dataChild = null;
			// Labels and series data are paired by index, so the data array must be at least as
			// long as the labels, or an uncaught ArrayIndexOutOfBoundsException ends the build.
			// With three labels, entry i becomes {name: labels[i], value: data[i]} for i = 0, 1,
			// 2. Empty labels give an empty data list.
			int k =mapModel.getLabels().length;
			for(int i = 0;i < k;i++){
				 dataChild = new JSONObject();
				 dataChild.put("name", mapModel.getLabels()[i]);			  
				 dataChild.put("value", mapModel.getSeries().getData()[i]);
				 data.put(dataChild);
			}
			seriesChild.put("data", data);
			series.put(seriesChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Every section is attached even if its own block failed, so the output can hold a partly
		// filled or empty object.
		try {
			option.put("title", title);
			option.put("tooltip", tooltip);
			option.put("series", series);
			option.put("dataRange",dataRange);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		backString =  option.toString();
		return backString;

	}


}
