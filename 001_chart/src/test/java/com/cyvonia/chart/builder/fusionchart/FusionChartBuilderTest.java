/*
 * Checks the <chart> XML that a Chart in Flash plus FusionCharts client style builds for each test
 * model: caption, a hex background colour, category labels, series names and values. It also
 * checks that the client update sends that same XML once, inside a JSON object under "xml". The
 * two extra tests build their own model through fresh(), because the row's model is shared with
 * buildsChartXml, and they only run for the model kinds they cover.
 */
package com.cyvonia.chart.builder.fusionchart;

import static com.cyvonia.chart.TestModels.CATEGORIES;
import static com.cyvonia.chart.TestModels.SERIES;
import static com.cyvonia.chart.TestModels.attributes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.XYChartModel;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.scatter.ScatterChartModel;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * FusionCharts：每种模型经 Chart 生成 &lt;chart&gt; XML（标题、十六进制背景色、类别、序列名、值），update() 经消息发送器发出 {"xml": ...}。
 */
@RunWith(Parameterized.class)
public class FusionChartBuilderTest {

	/**
	 * NONE is used for models that give no categories, series or sets, V0 for one series of three
	 * values, and V01 for two series of three.
	 */
	private static final String[] NONE = {};
	private static final String[] V0 = {"1.5", "2.5", "3.5"};
	private static final String[] V01 = {"1.5", "2.5", "3.5", "4.5", "5.5", "6.5"};

	/** 模型、类别所在元素、类别、序列名、值属性、值 */
	@Parameters
	public static Collection<Object[]> cases() {
		// The second column names the element that carries category labels: pie puts them on "set"
		// and heatMap on "column". Bubble and scatter put their values in a "y" attribute instead
		// of "value".
		return Arrays.asList(new Object[][] {
				{TestModels.lineBox(), "category", CATEGORIES, SERIES, "value", V01},
				{TestModels.area(), "category", CATEGORIES, SERIES, "value", V01},
				{TestModels.stack(), "category", CATEGORIES, SERIES, "value", V01},
				{TestModels.bubble(), "category", CATEGORIES, SERIES, "y", V01},
				{TestModels.scatter(), "category", CATEGORIES, SERIES, "y", V01},
				{TestModels.pie(), "set", CATEGORIES, NONE, "value", V0},
				{TestModels.heatMap(), "column", CATEGORIES, NONE, "value", V0},
				{TestModels.meter(), "category", NONE, NONE, "value", NONE},
				// 工厂未列出的漏斗图走默认的 FusionChartBuilder
				{TestModels.funnel(), "category", NONE, NONE, "value", NONE}});
	}

	private final BaseChartModel model;
	private final String categoryElement;
	private final String[] categories;
	private final String[] series;
	private final String valueAttribute;
	private final String[] values;

	public FusionChartBuilderTest(BaseChartModel model, String categoryElement, String[] categories, String[] series,
			String valueAttribute, String[] values) {
		this.model = model;
		this.categoryElement = categoryElement;
		this.categories = categories;
		this.series = series;
		this.valueAttribute = valueAttribute;
		this.values = values;
	}

	@Test
	public void buildsChartXml() throws Exception {
		// A custom background of 0x123456 is set so that the bgColor check has a known value; only
		// its prefix is compared, so anything the builder appends after it still passes.
		model.getBackground().setBgColorType(BgColorType.Custom);
		model.getBackground().setColor(0x123456);
		// The style argument combines two flags with a bitwise OR.
		Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_FUSIONCHART);
		chart.setModel(model);
		String xml = TestModels.clientData(chart);
		Element root = new SAXBuilder().build(new StringReader(xml)).getRootElement();
		assertEquals("chart", root.getName());
		assertEquals(model.getTitle().getText(), root.getAttributeValue("caption"));
		assertTrue(root.getAttributeValue("bgColor"), root.getAttributeValue("bgColor").startsWith("123456"));
		assertEquals(Arrays.asList(categories), attributes(root, categoryElement, "label"));
		assertEquals(Arrays.asList(series), attributes(root, "dataset", "seriesName"));
		assertEquals(Arrays.asList(values), attributes(root, "set", valueAttribute));

		// Exactly one message is sent, and its "xml" field must equal the client data string
		// exactly.
		List<String> sent = TestModels.sent(chart);
		assertEquals(1, sent.size());
		assertEquals(xml, new JSONObject(sent.get(0)).getString("xml"));
	}

	/** 坐标轴标题无文字（null）时照常构建，不写 xAxisName/yAxisName */
	@Test
	public void untitledAxesAreOmitted() throws Exception {
		if (!(model instanceof XYChartModel)) {
			return;
		}
		// A new model is used so that clearing the titles does not leak into the shared row model.
		XYChartModel untitled = (XYChartModel) fresh();
		untitled.getCategoryAxis().setTitle(null);
		untitled.getValueAxes()[0].setTitle(null);
		// Scatter models have a separate X axis whose title also feeds the XML, so it is cleared
		// as well.
		if (untitled instanceof ScatterChartModel) {
			((ScatterChartModel) untitled).getXAxis().setTitle(null);
		}
		Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_FUSIONCHART);
		chart.setModel(untitled);
		Element root = new SAXBuilder().build(new StringReader(TestModels.clientData(chart))).getRootElement();
		assertNull(root.getAttributeValue("xAxisName"));
		assertNull(root.getAttributeValue("yAxisName"));
	}

	/** 背景的透明度（0~255）换算为 bgAlpha 的不透明度（0~100），渐变两端各一个 */
	@Test
	public void backgroundAlphaFollowsTransparency() throws Exception {
		if (!(model instanceof XYChartModel || model instanceof PieChartModel)) {
			return;
		}
		BaseChartModel gradient = fresh();
		gradient.getBackground().setBgColorType(BgColorType.Gradient);
		// A start transparency of 51 becomes 80 opacity, since (255 - 51) / 255 * 100 = 80; the
		// end colour keeps its default and gives 100, hence "80,100".
		gradient.getBackground().setGradStartColorTsp(51);
		Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_FUSIONCHART);
		chart.setModel(gradient);
		Element root = new SAXBuilder().build(new StringReader(TestModels.clientData(chart))).getRootElement();
		assertEquals("80,100", root.getAttributeValue("bgAlpha"));
	}

	/** 同类的新模型，不改共用的 model */
	private BaseChartModel fresh() {
		// cases() builds new models on every call, so the first row of the same class gives an
		// unshared instance. Null would come back only if no row matched, which cannot happen for
		// a model taken from those rows.
		for (Object[] c : cases()) {
			if (c[0].getClass() == model.getClass()) {
				return (BaseChartModel) c[0];
			}
		}
		return null;
	}
}
