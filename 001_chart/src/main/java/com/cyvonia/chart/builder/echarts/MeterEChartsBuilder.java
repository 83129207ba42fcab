/*
 * Turns a gauge chart model into an ECharts option JSON string with a title, a tooltip and one
 * gauge series that shows a single value. Each section is built in its own try block that prints
 * and swallows JSONException. The three sections are then joined under one option object and
 * serialized. The model must be a MeterChartModel, because the unchecked casts otherwise throw an
 * exception that no block catches.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.builder.ChartBuilder;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;

/**
 * <h1>仪表盘图表对象构建器</h1> <p>
 * 根据仪表盘图表模型对象（MeterChartModel）配置图表的各种属性值，返回ECharts配置的JSON字符串。
 * 
 */
public class MeterEChartsBuilder extends ChartBuilder{
	/**
	 * <h1>仪表盘图表对象构建器</h1>
	 * <p>根据仪表盘图表模型对象（MeterChartModel）配置图表的各种属性值，返回ECharts配置的JSON字符串。</p>
	 * @see com.cyvonia.chart.builder.ChartBuilder 
	 */
	@Override
	public synchronized   String buildXML(BaseChartModel model, Chart chart){
		this.model = model;
		this.chart = chart;
		String backString = "";
		JSONObject option = new JSONObject();
		JSONObject title = new JSONObject(); 
		JSONArray  series = new JSONArray(); 
		JSONObject tooltip = new JSONObject(); 	
		try {
			MeterChartModel meterModel = (MeterChartModel)model;
			tooltip.put("show", model.isShowToolTip());
			// The model's formatter is appended after the value placeholder. A formatter of "%"
			// gives "{a}<br/>{b}:{c}%", which shows the series name, a line break, then the data
			// name and the value with its unit.
			tooltip.put("formatter", "{a}<br/>{b}:{c}" + meterModel.getFormatter());
		} catch (JSONException e3) {
			e3.printStackTrace();
		}	
		try {
			title.put("text", model.getTitle().getText());
			// Uses the same alignment mapping as the other builders: a named Alignment becomes an
			// x/y keyword pair, and anything else uses the title's own X and Y.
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
			
			MeterChartModel meterModel = (MeterChartModel)model;
			JSONObject seriesChild = new JSONObject();
			JSONObject detail = new JSONObject();
			JSONObject seriesTitle = new JSONObject();
			// The centre readout shows the value followed by the same formatter suffix as the
			// tooltip.
			detail.put("formatter", "{value}" + meterModel.getFormatter());
			JSONObject textStyle = new JSONObject();
			textStyle.put("fontWeight", "bolder");
			textStyle.put("fontSize", 20);
			textStyle.put("fontStyle", "italic");
			seriesTitle.put("textStyle", textStyle);
			seriesChild.put("type", "gauge");
			// The series name reuses the chart title text, which is what {a} shows in the tooltip.
			seriesChild.put("name", model.getTitle().getText());
			// The gauge range comes from the lower and upper limits of the model's scale.
			seriesChild.put("min", meterModel.getScale().getLowerLimit());
			seriesChild.put("max", meterModel.getScale().getUpperLimit());
			seriesChild.put("detail", detail);
			seriesChild.put("title", seriesTitle);
			// The semicircular type is detected by its enum constant name. It fixes the arc from
			// 180 to 0 degrees, a top half-circle, and moves the readout 10% below centre. Every
			// other meter type uses the model's own start and end angles.
			if("Semicircular".equals(meterModel.getMeterType().name())){
				seriesChild.put("startAngle", 180);
				seriesChild.put("endAngle", 0);
				String[] offsetCenter = new String[]{"0","10%"};
				detail.put("offsetCenter", offsetCenter);
				
			}else{
				seriesChild.put("startAngle", meterModel.getStartAngle());
				seriesChild.put("endAngle", meterModel.getEndAngle());
			}
			JSONArray  data = new JSONArray(); 
			JSONObject dataChild = new JSONObject();
			seriesChild.put("data", data);
			dataChild.put("name", meterModel.getName());
			// Only the first data element is shown. An empty data array throws
			// ArrayIndexOutOfBoundsException, which the JSONException handler does not catch.
			dataChild.put("value", meterModel.getSeries().getData()[0]) ;
			data.put(dataChild);
			series.put(seriesChild);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The gauge has no legend or data range, so only these three sections are joined.
		try {
			option.put("title", title);
			option.put("tooltip", tooltip);
			option.put("series", series);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		backString =  option.toString();
		return backString;

	}

	
}
