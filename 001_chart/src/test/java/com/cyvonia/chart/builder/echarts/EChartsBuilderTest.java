/*
 * Checks the option JSON that a Chart in ECharts client style produces for each test model, and
 * that models without an ECharts builder fall back to AnyChart XML. Every test goes through
 * clientData, which wraps a model in a fresh Chart and returns what would be sent to the client.
 * Fallback parses that output as XML, while Markers, FewerLabels and Option parse it as JSON and
 * inspect title, legend, series, yAxisIndex and markPoint entries. The Option rows are built once
 * by cases(), so both tests of a row receive the same model object.
 */
package com.cyvonia.chart.builder.echarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.axes.ValueAxis;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.scatter.ScatterChartModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.input.SAXBuilder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * ECharts：每种模型经 Chart 生成的 option JSON 在 title.text、legend.data、series[i].data 中带有模型的标题、名称和值；
 * 没有 ECharts 生成器的模型退回 AnyChart XML。
 */
@RunWith(Enclosed.class)
public class EChartsBuilderTest {

	/** ECharts 图表发给客户端的数据 */
	private static String clientData(BaseChartModel model) {
		// Each call builds a new Chart with id "c1", normal mode and the ECharts client-style
		// flag, so no state carries over between calls that pass different models.
		Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.CLIENT_STYLE_ECHARTS);
		chart.setModel(model);
		return TestModels.clientData(chart);
	}

	public static class Fallback {
		@Test
		public void otherModelsFallBackToAnyChart() throws Exception {
			// Heat maps and marker models are expected to have no ECharts builder, so their output
			// must parse as XML whose root element is "anychart".
			for (BaseChartModel other : new BaseChartModel[] {TestModels.heatMap(), TestModels.marker()}) {
				String xml = clientData(other);
				assertEquals("anychart", new SAXBuilder().build(new StringReader(xml)).getRootElement().getName());
			}
		}
	}

	/** 第二值轴按 ID 内容匹配（重新加载的模型也一样）；每个标记点各成一个 markPoint */
	public static class Markers {
		@Test
		public void secondAxisAndMarkers() throws Exception {
			LineBoxChartModel saved = TestModels.lineBox();
			ValueAxis y2 = new ValueAxis("y2");
			// The default value axis has to exist before y2 is added, so that y2 sits at index 1,
			// which is the yAxisIndex asserted for the second series below.
			saved.getValueAxes();// 先建默认值轴
			saved.addValueAxis(y2);
			saved.getSeries()[1].setReferAxis(y2.getID());
			// Reloading through saveBIXml/loadBIXml gives axis objects that are new instances, so
			// the series' referAxis can only match y2 by its ID content.
			LineBoxChartModel lineBox = new LineBoxChartModel();
			lineBox.loadBIXml(saved.saveBIXml());
			ScatterChartModel scatter = TestModels.scatter();
			Marker marker = new Marker();
			// The same Marker goes on points 0 and 2 of both models, but the expected xAxis values
			// differ: the line box gives 0.0 and 2.0, while the scatter gives 1.0 and 3.0.
			lineBox.getSeries()[0].setMarkerByNo(0, marker);
			lineBox.getSeries()[0].setMarkerByNo(2, marker);
			scatter.getSeries()[0].setMarkerByNo(0, marker);
			scatter.getSeries()[0].setMarkerByNo(2, marker);

			JSONArray series = new JSONObject(clientData(lineBox)).getJSONArray("series");
			assertEquals(1, series.getJSONObject(1).getInt("yAxisIndex"));
			assertEquals("[0.0, 2.0]", markPoints(series.getJSONObject(0)));
			series = new JSONObject(clientData(scatter)).getJSONArray("series");
			assertEquals("[1.0, 3.0]", markPoints(series.getJSONObject(0)));
		}

		/** 各 markPoint 的 xAxis，升序 */
		private static String markPoints(JSONObject series) {
			List<Double> result = new ArrayList<Double>();
			JSONArray data = series.getJSONObject("markPoint").getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				result.add(data.getJSONObject(i).getDouble("xAxis"));
			}
			// markPoint order is not asserted, so the xAxis values are sorted first; for example,
			// data with xAxis 2 and 0 yields "[0.0, 2.0]".
			Collections.sort(result);
			return result.toString();
		}
	}

	/** 数据点多于类别标签：照常构建，多出的点登记事件参数但不带 label */
	public static class FewerLabels {
		@Test
		public void pointsBeyondLabelsStillBuild() {
			for (XYChartModel model : new XYChartModel[] {TestModels.area(), TestModels.bubble(), TestModels.stack(),
					TestModels.lineBox()}) {
				// Only two labels cover the six points that each model has in these fixtures.
				model.getCategoryAxis().setLabels(new String[] {"A", "B"});
				Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.CLIENT_STYLE_ECHARTS);
				chart.setModel(model);
				TestModels.clientData(chart);
				// There is one event-parameter map per point, six in all; index 1 still has label
				// "B", while index 2 is past the labels and must have no "label" key at all.
				assertEquals(6, chart.getEventParams().size());
				assertEquals("B", chart.getEventParams().get(1).get("label"));
				assertFalse(chart.getEventParams().get(2).containsKey("label"));
			}
		}
	}

	@RunWith(Parameterized.class)
	public static class Option {

		private static final List<String> S01 = Arrays.asList(TestModels.SERIES);
		private static final List<String> CAT = Arrays.asList(TestModels.CATEGORIES);
		private static final List<Double> V0 = Arrays.asList(1.5, 2.5, 3.5);
		private static final List<Double> V01 = Arrays.asList(1.5, 2.5, 3.5, 4.5, 5.5, 6.5);

		/** 模型、图例名（null 为无图例）、各序列的值 */
		@Parameters
		public static Collection<Object[]> cases() {
			// Each row gives the model, the expected legend names (null means the option has no
			// "legend" key) and every named series' values in order: pie and funnel legends list
			// the categories with three values, meter has a single value, and map has no legend.
			return Arrays.asList(new Object[][] {
					{TestModels.pie(), CAT, V0},
					{TestModels.warnBlock(), S01, V01},
					{TestModels.stack(), S01, V01},
					{TestModels.lineBox(), S01, V01},
					{TestModels.scatter(), S01, V01},
					{TestModels.meter(), null, Arrays.asList(1.5)},
					{TestModels.area(), S01, V01},
					{TestModels.funnel(), CAT, V0},
					{TestModels.map(), null, V0},
					{TestModels.bubble(), S01, V01}});
		}

		private final BaseChartModel model;
		private final List<String> legend;
		private final List<Double> values;

		public Option(BaseChartModel model, List<String> legend, List<Double> values) {
			this.model = model;
			this.legend = legend;
			this.values = values;
		}

		@Test
		public void buildsEChartsOption() {
			JSONObject option = new JSONObject(clientData(model));
			assertEquals(model.getTitle().getText(), option.getJSONObject("title").getString("text"));
			if (legend == null) {
				assertEquals(false, option.has("legend"));
			} else {
				List<String> names = new ArrayList<String>();
				JSONArray data = option.getJSONObject("legend").getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					// 图例项为序列名称
					names.add(data.getString(i));
				}
				assertEquals(legend, names);
			}
			// 有名称的序列（预警区间无名）；数据项可为数值、[x, y]，或带 value（数值或 [x, y]）的对象
			List<Double> found = new ArrayList<Double>();
			JSONArray series = option.getJSONArray("series");
			for (int i = 0; i < series.length(); i++) {
				// Series without a name, such as warning zones, carry no model values and are
				// skipped.
				if (!series.getJSONObject(i).has("name")) {
					continue;
				}
				JSONArray data = series.getJSONObject(i).getJSONArray("data");
				for (int j = 0; j < data.length(); j++) {
					Object item = data.get(j);
					if (item instanceof JSONObject) {
						item = ((JSONObject) item).get("value");
					}
					// An [x, y] pair contributes y, so [1, 2.5] adds 2.5; an object {value: 3.5}
					// is first unwrapped to 3.5 before the same rule applies.
					found.add(item instanceof JSONArray ? ((JSONArray) item).getDouble(1) : ((Number) item).doubleValue());
				}
			}
			assertEquals(values, found);
		}

		/** 图例纵向排列时 legend.orient 为 ECharts 认得的小写 vertical */
		@Test
		public void verticalLegend() {
			// Rows without a legend have nothing to orient.
			if (legend == null) {
				return;
			}
			// This changes the model object that the same row's buildsEChartsOption also receives.
			model.getLegend().setDirection(Alternate.Vertical);
			assertEquals("vertical", new JSONObject(clientData(model)).getJSONObject("legend").getString("orient"));
		}
	}
}
