/*
 * Holds chart type names as public static final String constants, with no instances or methods.
 * Blank lines group them into single-series types, MS-prefixed types, stacked types, combined
 * types, XY and scrolling types, the heat map, Cylinder, Funnel and Pyramid, and the gauges.
 * Because these are compile-time constants, Java inlines their values into any class that reads
 * them, so changing a value requires recompiling those classes.
 */
package com.cyvonia.chart.builder.fusionchart;

public class FusionChartType {
	/**
	 * Single-series column, line, area, pie and doughnut names.
	 */
	public static final String Column3D = "Column3D";
	public static final String Column2D = "Column2D";
	public static final String Line = "Line";
	public static final String Area2D = "Area2D";
	public static final String Pie2D = "Pie2D";
	public static final String Bar2D = "Column2D";
	public static final String Pie3D = "Pie3D";
	public static final String Doughnut2D = "Doughnut2D";
	public static final String Doughnut3D = "Doughnut3D";
	
	/**
	 * Multi-series names, each with an MS prefix.
	 */
	public static final String MSColumn2D = "MSColumn2D";
	public static final String MSColumn3D = "MSColumn3D";
	public static final String MSLine = "MSLine";
	public static final String MSBar2D = "MSBar2D";
	public static final String MSBar3D = "MSBar3D";
	public static final String MSArea = "MSArea";
	
	/**
	 * Stacked column, bar and area names, plus a multi-series stacked column.
	 */
	public static final String StackedColumn3D = "StackedColumn3D";
	public static final String StackedColumn2D = "StackedColumn2D";
	public static final String StackedBar2D = "StackedBar2D";
	public static final String StackedArea2D = "StackedArea2D";
	public static final String MSStackedColumn2D = "MSStackedColumn2D";
	
	/**
	 * Names that mix columns with lines; the ones ending in DY form a set of their own.
	 */
	public static final String MSCombi2D = "MSCombi2D";
	public static final String MSCombi3D = "MSCombi3D";
	public static final String StackedColumn2DLine = "StackedColumn2DLine";
	public static final String StackedColumn3DLine = "StackedColumn3DLine";
	public static final String MSCombiDY2D = "MSCombiDY2D";
	public static final String MSColumn3DLineDY = "MSColumn3DLineDY";
	public static final String StackedColumn3DLineDY = "StackedColumn3DLineDY";
	public static final String MSStackedColumn2DLineDY = "MSStackedColumn2DLineDY";

	/**
	 * Scatter, bubble, scrolling and spline names.
	 */
	public static final String Scatter = "Scatter";
	public static final String Bubble = "Bubble";
	public static final String ScrollColumn2D = "ScrollColumn2D ";
	public static final String ScrollLine2D = "ScrollLine2D";
	public static final String ScrollArea2D = "ScrollArea2D";
	public static final String Spline = "Spline";
	public static final String SplineArea = "SplineArea";
	public static final String MSSpline = "MSSpline";
	public static final String MSSplineArea = "MSSplineArea";
	
	public static final String HeatMap = "HeatMap";
	
	public static final String Cylinder = "Cylinder";
	public static final String Funnel = "Funnel";
	public static final String Pyramid = "Pyramid";
	
	/**
	 * Gauge names: angular, horizontal linear, thermometer, vertical LED and bulb.
	 */
	public static final String AngularGauge = "AngularGauge";
	public static final String HLinearGauge = "HLinearGauge";
	public static final String Thermometer = "Thermometer";
	public static final String VLED = "VLED";
	public static final String Bulb = "Bulb";
	
	
}
