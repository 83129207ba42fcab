/*
 * String constants naming the kinds of map display data; MapDisplayData's type defaults to the
 * MapRegions value.
 */
package com.cyvonia.chart.model.map;

public class MapDisplayDataType {
	
	public static final String MAPREGIONS = "MapRegions";
	public static final String MARKER = "Marker";
	public static final String BUBBLE = "Bubble";
	public static final String LINE = "Line";
	public static final String CONNECTOR = "Connector";
	public static final String AREA = "Area";
	
}
