/*
 * Chooses the ECharts builder for a chart model by testing the model's runtime type against ten
 * model classes and returning a new builder for the first match, so each call gives a fresh
 * instance. The checks run in a fixed order, so a model that is an instance of two listed classes
 * gets the builder of the earlier check.
 */
package com.cyvonia.chart.builder.echarts;

import com.cyvonia.chart.builder.AbstractBaseChartBuilder;
import com.cyvonia.chart.builder.ChartBuilderFactory;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.funnel.FunnelChartModel;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.map.MapChartModel;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.scatter.ScatterChartModel;
import com.cyvonia.chart.model.stack.StackChartModel;
import com.cyvonia.chart.model.warnblock.WarnBlockChartModel;

public class EchartsBuilderFactory extends ChartBuilderFactory {

	@Override
	public AbstractBaseChartBuilder createChartBuilder(BaseChartModel model) {

		if (model instanceof PieChartModel) {
			return new PieEChartsBuilder();
		}

		if (model instanceof WarnBlockChartModel) {
			return new WarnBlockEChartsBuilder();
		}

		if (model instanceof StackChartModel) {
			return new StackEChartsBuilder();
		}

		if (model instanceof LineBoxChartModel) {
			return new LineBoxEChartsBuilder();
		}

		if (model instanceof ScatterChartModel) {
			return new ScatterEChartsBuilder();
		}

		if (model instanceof MeterChartModel) {
			return new MeterEChartsBuilder();
		}

		if (model instanceof AreaChartModel) {
			return new AreaEChartsBuilder();
		}

		if (model instanceof FunnelChartModel) {
			return new FunnelEChartsBuilder();
		}
		if (model instanceof MapChartModel) {
			return new MapEChartsBuilder();
		}

		if (model instanceof BubbleChartModel) {
			return new BubbleEChartsBuilder();
		}

		// Models that match none of the checks fall through to the parent factory's choice. This
		// includes null, since instanceof is false for null.
		return super.createChartBuilder(model);
	}

}
