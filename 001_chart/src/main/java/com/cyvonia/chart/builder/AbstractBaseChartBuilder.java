/*
 * Base type that the factory returns for every chart builder; both buildXML and build return null
 * unless a subclass overrides them.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.model.BaseChartModel;

/**
 * 图表构建器基类，默认实现均返回null
 */
public abstract class AbstractBaseChartBuilder {

	public synchronized String buildXML(BaseChartModel model, Chart chart) {
		return null;
	}

	public String build(BaseChartModel model, Chart chart) {
		return null;
	}

}
