/*
 * Empty class that declares no fields or methods.
 */
package com.cyvonia.chart.model;

public class ChartTable {

}
