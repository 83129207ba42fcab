/*
 * Converts a heat-map model into chart XML by adding rows, columns and a dataset element to the
 * root element that the base builder creates. buildFusionChart lets the superclass build the root
 * first. buildData then reads the series' parallel row, column and value arrays and works out the
 * distinct row and column labels from the order of the entries.
 */
package com.cyvonia.chart.builder.fusionchart;

import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapSeries;

import org.jdom.Element;

public class HeatMapFusionChartBuilder extends FusionChartBuilder {

	@Override
	protected Element buildFusionChart() {
		Element fusionChart = super.buildFusionChart();
		buildData(fusionChart);
		return fusionChart;
	}
	
	
	protected void buildData(Element fusionChart){
		HeatMapChartModel hmModel = (HeatMapChartModel) model;
		HeatMapSeries hmSeries = hmModel.getSeries();
		String[] rowDatas = hmSeries.getRows();
		String[] columnDatas = hmSeries.getColumns();
		double[] data = hmSeries.getData();
		int x_length = 1;
		int y_length = 1;
		// Counts how many leading entries share the first row name; for rows {A,A,B,B} the loop
		// stops at B with x_length 2.
		for(int i=0; i<rowDatas.length-1; i++){
			if(rowDatas[i].equals(rowDatas[i+1])){
				x_length++;
			}else{
				break;
			}
		}
		// Counts entries until the first column name appears again, which gives the column count.
		// For columns {c1,c2,c1,c2}, y_length becomes 2, so the arrays are read as row-major
		// cells.
		for (int i=0; i<columnDatas.length-1; i++){
			if(!columnDatas[0].equals(columnDatas[i+1])){
				y_length++;
			}else{
				break;
			}
		}
		// Takes one row label per block of y_length cells. With four entries and y_length 2,
		// xlabels takes rows[0] and rows[2], giving A and B.
		String[] xlabels = new String[rowDatas.length/y_length];
		String[] ylabels = new String[Math.min(y_length, columnDatas.length)];
		for (int i=0 ; i<xlabels.length; i++)
		{
			xlabels[i] = rowDatas[i*y_length];
		}
		for(int i=0; i<ylabels.length; i++){
			ylabels[i] = columnDatas[i];
		}
		Element rows = addChildElement("rows", fusionChart);
		for(int i=0; i<xlabels.length; i++){
			Element row = addChildElement("row", rows);
			row.setAttribute("id", xlabels[i]);
			row.setAttribute("label", xlabels[i]);
		}
		Element columns = addChildElement("columns", fusionChart);
		for(int i=0; i<ylabels.length; i++){
			Element column = addChildElement("column", columns);
			column.setAttribute("id", ylabels[i]);
			column.setAttribute("label", ylabels[i]);
		}
		Element dataset = addChildElement("dataset", fusionChart);
		// Each cell becomes a set keyed by its own row and column names, so rowDatas and
		// columnDatas must be at least as long as data.
		for(int i=0; i<data.length; i++){
			Element set = addChildElement("set", dataset);
			set.setAttribute("rowId", rowDatas[i]);
			set.setAttribute("columnId", columnDatas[i]);
			set.setAttribute("value", String.valueOf(data[i]));
		}
	}
}
