/*
 * Checks the AnyChart XML that Chart builds for each model kind, plus separate cases for colors,
 * short label lists, meter scale limits and heat map labels. The Enclosed runner runs each nested
 * class as its own test class, and EachModel is parameterized with one row per TestModels builder.
 * Each test builds a chart with a null owner in Flash plus AnyChart style, reads the client data,
 * parses it with SAXBuilder, and inspects elements through attributes and texts.
 */
package com.cyvonia.chart.builder;

import static com.cyvonia.chart.TestModels.attributes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.common.LineStyle;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.Line;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.map.CoordinateGrid;
import com.cyvonia.chart.model.map.MapChartModel;
import com.cyvonia.chart.model.map.Parallel;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.pie.PieChartModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * AnyChart：每种模型经 Chart 生成 &lt;anychart&gt; XML，update() 经消息发送器发出 {"xml": ...}。
 */
@RunWith(Enclosed.class)
public class AnyChartBuilderTest {

	/** 每种模型：标题、序列名、值，每个数据点的点击事件，update() 发出同一份 XML */
	@RunWith(Parameterized.class)
	public static class EachModel {

		private static final String[] S0 = {"S1"};
		private static final String[] S01 = TestModels.SERIES;
		/**
		 * V01 lists S1's values followed by S2's, the order in which the points appear in the XML.
		 */
		private static final String[] V0 = {"1.5", "2.5", "3.5"};
		private static final String[] V01 = {"1.5", "2.5", "3.5", "4.5", "5.5", "6.5"};

		/** 模型、序列名、数据点元素、值属性（null 取元素文字）、值 */
		@Parameters
		public static Collection<Object[]> cases() {
			// Each row holds: model, expected series names, point element, value attribute (or
			// null to read the element text), and expected values.
			return Arrays.asList(new Object[][] {
					{TestModels.warnBlock(), S01, "point", "y", V01},
					{TestModels.stack(), S01, "point", "y", V01},
					{TestModels.area(), S01, "point", "y", V01},
					{TestModels.scatter(), S01, "point", "y", V01},
					{TestModels.lineBox(), S01, "point", "y", V01},
					// 饼图的 y 是调整后的百分比，原值在自定义属性 show 中
					{TestModels.pie(), S01, "attribute", null, V01},
					{TestModels.meter(), S0, "pointer", "value", new String[] {"1.5"}},
					{TestModels.funnel(), S0, "point", "y", V0},
					{TestModels.heatMap(), S0, "point", "y", V0},
					{TestModels.bubble(), S01, "point", "y", V01},
					{TestModels.marker(), S01, "point", "y", V01},
					// 地图的数据点是区域，以名称标识
					{TestModels.map(), S0, "point", "name", TestModels.CATEGORIES}});
		}

		private final BaseChartModel model;
		private final String[] series;
		private final String pointElement;
		private final String valueAttribute;
		private final String[] values;

		public EachModel(BaseChartModel model, String[] series, String pointElement, String valueAttribute,
				String[] values) {
			this.model = model;
			this.series = series;
			this.pointElement = pointElement;
			this.valueAttribute = valueAttribute;
			this.values = values;
		}

		@Test
		public void buildsAnyChartXml() throws Exception {
			Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_ANYCHART);
			chart.setModel(TestModels.lineBox());
			// Six points are registered here, so the size check at the end proves that rebuilding
			// with the new model discards them.
			TestModels.clientData(chart);// 先登记 6 个点，重建时应清掉
			chart.setModel(model);
			String xml = TestModels.clientData(chart);
			Element root = new SAXBuilder().build(new StringReader(xml)).getRootElement();
			assertEquals("anychart", root.getName());
			assertTrue(texts(root, "text").contains(model.getTitle().getText()));
			// Meter series names sit on pointers elements; every other model names its series on
			// series elements.
			assertEquals(Arrays.asList(series), attributes(root, pointElement.equals("pointer") ? "pointers" : "series", "name"));
			assertEquals(Arrays.asList(values),
					valueAttribute == null ? texts(root, pointElement) : attributes(root, pointElement, valueAttribute));

			List<String> sent = TestModels.sent(chart);
			assertEquals(1, sent.size());
			// 每个数据点一个点击事件，ID 从 0 起编号，参数表只留本次构建登记的点
			assertEquals(xml, new JSONObject(sent.get(0)).getString("xml"));
			List<String> args = texts(root, "arg");
			// Each point contributes two arg elements: the chart id and its event ID. With six
			// values there are twelve args, and the last pair is c1 and 5.
			assertEquals(values.length * 2, args.size());
			assertEquals(Arrays.asList("c1", String.valueOf(values.length - 1)), args.subList(args.size() - 2, args.size()));
			// Only the points from this build stay registered, one per value; the meter has one.
			assertEquals(values.length, chart.getEventParams().size());
		}
	}

	/** 点颜色写成十六进制；线的透明度（0~255）换算为不透明度 */
	public static class Colors {

		@Test
		public void writesPointColorAndLineOpacity() throws Exception {
			Line line = new Line(LineStyle.RealLine, 1, 0);
			// A transparency of 51 out of 255 gives an opacity of 1 - 51/255 = 0.8.
			line.setTransparent(51);
			AreaChartModel area = TestModels.area();
			area.getSeries()[0].setColorPointByNo(0, 0x123456);
			area.getValueAxes()[0].setZeroline(line);
			area.getValueAxes()[0].getMajorGrid().setLine(line);
			Element root = build(area);
			assertEquals("#123456", attributes(root, "point", "color").get(0));
			// Two zero_line elements are written, and only the second carries the configured line,
			// at 0.8.
			assertEquals(Arrays.asList("1.0", "0.8"), opacities(root, "zero_line"));
			assertTrue(opacities(root, "line").contains("0.8"));

			PieChartModel pie = TestModels.pie();
			pie.setConnector(line);
			assertEquals(Arrays.asList("0.8"), opacities(build(pie), "connector"));

			MapChartModel map = TestModels.map();
			CoordinateGrid grid = new CoordinateGrid();
			grid.setParallel(new Parallel());
			grid.getParallel().setMajorgridline(line);
			grid.getParallel().setMinorgridline(line);
			grid.getParallel().setZerogridline(line);
			map.getDataplot().getMapframe().setCoordinategrid(grid);
			root = build(map);
			for (String name : new String[] {"major_grid_line", "minor_grid_line", "zero_grid_line"}) {
				assertEquals(name, Arrays.asList("0.8"), opacities(root, name));
			}
		}

		private static Element build(BaseChartModel model) throws Exception {
			Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_ANYCHART);
			chart.setModel(model);
			return new SAXBuilder().build(new StringReader(TestModels.clientData(chart))).getRootElement();
		}

		/** 各名为 element 的元素的 opacity，保留一位小数 */
		private static List<String> opacities(Element root, String element) {
			List<String> result = new ArrayList<String>();
			for (String value : attributes(root, element, "opacity")) {
				// Rounds to one decimal, so a written 0.7999 compares as 0.8.
				result.add(String.valueOf(Math.round(Double.parseDouble(value) * 10) / 10.0));
			}
			return result;
		}
	}

	/** 数据点多于类别标签：照常构建，多出的点登记事件参数但不带 xLabel */
	public static class FewerLabels {

		@Test
		public void pointsBeyondLabelsStillBuild() {
			LineBoxChartModel lineBox = TestModels.lineBox();
			// Auto label position is switched on for the line box so that the path is covered too.
			lineBox.setAutoLabelPosition(true);
			for (XYChartModel model : new XYChartModel[] {TestModels.bubble(), TestModels.warnBlock(), lineBox}) {
				model.getCategoryAxis().setLabels(new String[] {"A", "B"});
				Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_ANYCHART);
				chart.setModel(model);
				TestModels.clientData(chart);
				// Two labels for three points per series: all six points still get event params,
				// and only the points with a label get xLabel.
				assertEquals(6, chart.getEventParams().size());
				assertEquals("B", chart.getEventParams().get(1).get("xLabel"));
				// Index 2 is S1's third point, which has no label left.
				assertFalse(chart.getEventParams().get(2).containsKey("xLabel"));
			}
		}
	}

	/** 仪表盘刻度：未设上限时取数据与区间的最大值，设了的下限和刻度间隔照写，未设的（1.7E308）不写 */
	public static class MeterLimits {

		@Test
		public void writesSetLimitsAndIntervals() throws Exception {
			MeterChartModel meter = TestModels.meter();
			meter.getScale().setLowerLimit(0.5);
			meter.getScale().setMajorTick(1);
			meter.getScale().setMinorTick(0.25);
			Element scale = scale(meter);
			assertEquals("0.5", scale.getAttributeValue("minimum"));
			// With no upper limit set, the maximum is the data value 1.5.
			assertEquals("1.5", scale.getAttributeValue("maximum"));
			assertEquals("1.0", scale.getAttributeValue("major_interval"));
			assertEquals("0.25", scale.getAttributeValue("minor_interval"));

			meter = TestModels.meter();
			meter.getScale().setUpperLimit(10);
			scale = scale(meter);
			// With only an upper limit set, maximum is the only attribute besides type.
			assertEquals("[maximum]", names(scale));
			assertEquals("10.0", scale.getAttributeValue("maximum"));
			// An untouched meter also writes maximum only, taken from its data.
			assertEquals("[maximum]", names(scale(TestModels.meter())));
		}

		private static Element scale(MeterChartModel meter) throws Exception {
			Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_ANYCHART);
			chart.setModel(meter);
			Element root = new SAXBuilder().build(new StringReader(TestModels.clientData(chart))).getRootElement();
			// Takes the first scale element; next() throws if the XML has none.
			return (Element) root.getDescendants(new ElementFilter("scale")).next();
		}

		/** 除 type 外的属性名 */
		private static String names(Element e) {
			List<String> result = new ArrayList<String>();
			for (Object a : e.getAttributes()) {
				// type is always present, so it is excluded to keep the comparison about the limit
				// attributes only.
				if (!((Attribute) a).getName().equals("type")) {
					result.add(((Attribute) a).getName());
				}
			}
			return result.toString();
		}
	}

	/** 热力图序列的标签格式写进 label_settings 的 format */
	public static class HeatMapLabel {

		@Test
		public void writesSeriesLabelFormat() throws Exception {
			HeatMapChartModel heatMap = TestModels.heatMap();
			heatMap.getSeries().setLabelFormat("{%Value}{numDecimals:2}");
			Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_ANYCHART);
			chart.setModel(heatMap);
			Element root = new SAXBuilder().build(new StringReader(TestModels.clientData(chart))).getRootElement();
			// Reads the first label_settings element and checks its format child text.
			Element settings = (Element) root.getDescendants(new ElementFilter("label_settings")).next();
			assertEquals("{%Value}{numDecimals:2}", settings.getChildText("format"));
		}
	}

	/** 各名为 element 的元素的文字，按文档顺序 */
	private static List<String> texts(Element root, String element) {
		List<String> result = new ArrayList<String>();
		// Collects the text of every matching descendant in document order; an element without
		// text adds an empty string.
		for (Iterator<?> it = root.getDescendants(new ElementFilter(element)); it.hasNext();) {
			result.add(((Element) it.next()).getText());
		}
		return result;
	}
}
