/*
 * Picks a builder for a chart model by testing the model's runtime type in a fixed order. It
 * returns a new builder on each call, or null when none of the listed model types matches.
 */
package com.cyvonia.chart.builder;

import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.funnel.FunnelChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.map.MapChartModel;
import com.cyvonia.chart.model.marker.MarkerChartModel;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.scatter.ScatterChartModel;
import com.cyvonia.chart.model.stack.StackChartModel;
import com.cyvonia.chart.model.warnblock.WarnBlockChartModel;

public class ChartBuilderFactory {
	/**
	 * The first matching instanceof wins, so if one model class extends another, the subtype has
	 * to be tested first or it gets the parent's builder. A null model fails every test and yields
	 * null.
	 */
	public AbstractBaseChartBuilder createChartBuilder(BaseChartModel model) {
		if (model instanceof WarnBlockChartModel) {
			return new WarnBlockChartBuilder();
		} else if (model instanceof StackChartModel) {
			return new StackChartBuilder();
		} else if (model instanceof AreaChartModel) {
			return new AreaChartBuilder();
		} else if (model instanceof ScatterChartModel) {
			return new ScatterChartBuilder();
		} else if (model instanceof LineBoxChartModel) {
			return new LineBoxChartBuilder();
		} else if (model instanceof PieChartModel) {
			return new PieChartBuilder();
		} else if (model instanceof MeterChartModel) {
			return new MeterBuilder();
		} else if (model instanceof FunnelChartModel) {
			return new FunnelChartBuilder();
		} else if (model instanceof HeatMapChartModel) {
			return new HeatMapChartBuilder();
		}else if (model instanceof BubbleChartModel) {
			return new BubbleChartBuilder();
		}else if (model instanceof MarkerChartModel) {
			return new MarkerChartBuilder();
		}else if (model instanceof MapChartModel) {
			return new MapChartBuilder();
		}
		// Callers get null for any other model type and must check for it before calling the build
		// methods.
		return null;
	}
}
