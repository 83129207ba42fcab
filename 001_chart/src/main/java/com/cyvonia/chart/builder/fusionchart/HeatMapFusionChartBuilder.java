package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapSeries;

import org.jdom.Element;

public class HeatMapFusionChartBuilder extends FusionChartBuilder {

	@Override
	protected Element buildFusionChart() {
		Element funsionChart = new Element("chart");
		funsionChart.setAttribute("caption", "Weekly Percentage");
		//fake a heatMap chart with hard-coded sample data
		Element rows = addChildElement("rows", funsionChart);
		Element row1 = addChildElement("row", rows);
		row1.setAttribute("id", "Google");
		row1.setAttribute("label", "Google US");
		Element row2 = addChildElement("row", rows);
		row2.setAttribute("id", "Yahoo");
		row2.setAttribute("label", "Yahoo US");
		Element row3 = addChildElement("row", rows);
		row3.setAttribute("id", "Microsoft");
		row3.setAttribute("label", "Microsoft US");
		
		Element columns = addChildElement("columns", funsionChart);
		Element column1 = addChildElement("column", columns);
		column1.setAttribute("id", "MON");
		column1.setAttribute("label", "Monday");
		Element column2 = addChildElement("column", columns);
		column2.setAttribute("id", "TUE");
		column2.setAttribute("label", "Tuesday");
		Element column3 = addChildElement("column", columns);
		column3.setAttribute("id", "WED");
		column3.setAttribute("label", "Wednesday");
		Element column4 = addChildElement("column", columns);
		column4.setAttribute("id", "THU");
		column4.setAttribute("label", "Thursday");
		Element column5 = addChildElement("column", columns);
		column5.setAttribute("id", "FRI");
		column5.setAttribute("label", "Friday");
		
		Element dataset = addChildElement("dataset", funsionChart);
		Element set1 = addChildElement("set", dataset);
		set1.setAttribute("rowId", "Yahoo");
		set1.setAttribute("columnId", "Mon");
		set1.setAttribute("value", "0");
		Element set2 = addChildElement("set", dataset);
		set2.setAttribute("rowId", "Yahoo");
		set2.setAttribute("columnId", "Tue");
		set2.setAttribute("value", "71");
		Element set3 = addChildElement("set", dataset);
		set3.setAttribute("rowId", "Yahoo");
		set3.setAttribute("columnId", "Wed");
		set3.setAttribute("value", "71");
		Element set4 = addChildElement("set", dataset);
		set4.setAttribute("rowId", "Yahoo");
		set4.setAttribute("columnId", "Thu");
		set4.setAttribute("value", "71");
		Element set5 = addChildElement("set", dataset);
		set5.setAttribute("rowId", "Yahoo");
		set5.setAttribute("columnId", "Fri");
		set5.setAttribute("value", "71");
		
		Element set11 = addChildElement("set",dataset);
		set11.setAttribute("rowId", "Google");
		set11.setAttribute("columnId", "Mon");
		set11.setAttribute("value", "0");
		Element set21 = addChildElement("set", dataset);
		set21.setAttribute("rowId", "Google");
		set21.setAttribute("columnId", "Tue");
		set21.setAttribute("value", "71");
		Element set31 = addChildElement("set", dataset);
		set31.setAttribute("rowId", "Google");
		set31.setAttribute("columnId", "Wed");
		set31.setAttribute("value", "71");
		Element set41 = addChildElement("set", dataset);
		set41.setAttribute("rowId", "Google");
		set41.setAttribute("columnId", "Thu");
		set41.setAttribute("value", "71");
		Element set51 = addChildElement("set", dataset);
		set51.setAttribute("rowId", "Google");
		set51.setAttribute("columnId", "Fri");
		set51.setAttribute("value", "71");
		
		Element set12 = addChildElement("set",dataset);
		set12.setAttribute("rowId", "Microsoft");
		set12.setAttribute("columnId", "Mon");
		set12.setAttribute("value", "0");
		Element set22 = addChildElement("set", dataset);
		set22.setAttribute("rowId", "Microsoft");
		set22.setAttribute("columnId", "Tue");
		set22.setAttribute("value", "71");
		Element set32 = addChildElement("set", dataset);
		set32.setAttribute("rowId", "Microsoft");
		set32.setAttribute("columnId", "Wed");
		set32.setAttribute("value", "71");
		Element set42 = addChildElement("set", dataset);
		set42.setAttribute("rowId", "Microsoft");
		set42.setAttribute("columnId", "Thu");
		set42.setAttribute("value", "71");
		Element set52 = addChildElement("set", dataset);
		set52.setAttribute("rowId", "Microsoft");
		set52.setAttribute("columnId", "Fri");
		set52.setAttribute("value", "71");
		
		return funsionChart;
	}
	
	
	protected void buildData(Element funsionChart){
		HeatMapChartModel hmModel = (HeatMapChartModel) model;
		HeatMapSeries hmSeries = hmModel.getSeries();
		String[] rowDatas = hmSeries.getRows();
		String[] columnDatas = hmSeries.getColumns();
		double[] data = hmSeries.getData();
		int x_length = 1;
		int y_length = 1;
		for(int i=0; i<rowDatas.length-1; i++){
			if(rowDatas[i].equals(rowDatas[i+1])){
				x_length++;
			}else{
				break;
			}
		}
		for (int i=0; i<columnDatas.length-1; i++){
			if(columnDatas[0] != columnDatas[i+1]){
				y_length++;
			}else{
				break;
			}
		}
		String[] xlabels = new String[rowDatas.length/y_length];
		String[] ylabels = new String[columnDatas.length/x_length];
		for (int i=0 ; i<xlabels.length; i++)
		{
			xlabels[i] = rowDatas[i*y_length+i];
		}
		for(int i=0; i<ylabels.length; i++){
			ylabels[i] = columnDatas[i*x_length+i];
		}
		Element rows = addChildElement("rows", funsionChart);
		for(int i=0; i<xlabels.length; i++){
			Element row = addChildElement("row", rows);
			row.setAttribute("id", xlabels[i]);
			row.setAttribute("label", xlabels[i]);
		}
		Element columns = addChildElement("columns", funsionChart);
		for(int i=0; i<ylabels.length; i++){
			Element column = addChildElement("column", columns);
			column.setAttribute("id", ylabels[i]);
			column.setAttribute("label", ylabels[i]);
		}
		Element dataset = addChildElement("dataset", funsionChart);
		for(int i=0; i<data.length; i++){
			Element set = addChildElement("set", dataset);
			set.setAttribute("rowId", rowDatas[i]);
			set.setAttribute("columnId", columnDatas[i]);
			set.setAttribute("value", String.valueOf(data[i]));
		}
	}
}
