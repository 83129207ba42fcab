package com.cyvonia.chart.builder.fusionchart;

public class MeterFusionChartBuilder extends FusionChartBuilder {
}
