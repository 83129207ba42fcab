package com.cyvonia.chart.builder.fusionchart;

import static com.cyvonia.chart.TestModels.CATEGORIES;
import static com.cyvonia.chart.TestModels.SERIES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.IMessageSender;
import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.model.BaseChartModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.filter.ElementFilter;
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

	private static final String[] NONE = {};
	private static final String[] V0 = {"1.5", "2.5", "3.5"};
	private static final String[] V01 = {"1.5", "2.5", "3.5", "4.5", "5.5", "6.5"};

	/** 模型、类别所在元素、类别、序列名、值属性、值 */
	@Parameters
	public static Collection<Object[]> cases() {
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

	/** 只为调用受保护的 getClientData() */
	private static class FusionChart extends Chart {
		FusionChart() {
			super("c1", null, MODE_NORMAL, STYLE_FLASH | CLIENT_STYLE_FUSIONCHART);
		}

		@Override
		public String getClientData() {
			return super.getClientData();
		}
	}

	@Test
	public void buildsChartXml() throws Exception {
		model.getBackground().setBgColorType(BgColorType.Custom);
		model.getBackground().setColor(0x123456);
		FusionChart chart = new FusionChart();
		chart.setModel(model);
		String xml = chart.getClientData();
		Element root = new SAXBuilder().build(new StringReader(xml)).getRootElement();
		assertEquals("chart", root.getName());
		assertEquals(model.getTitle().getText(), root.getAttributeValue("caption"));
		assertTrue(root.getAttributeValue("bgColor"), root.getAttributeValue("bgColor").startsWith("123456"));
		assertEquals(Arrays.asList(categories), attributes(root, categoryElement, "label"));
		assertEquals(Arrays.asList(series), attributes(root, "dataset", "seriesName"));
		assertEquals(Arrays.asList(values), attributes(root, "set", valueAttribute));

		final List<String> sent = new ArrayList<String>();
		chart.setMessageSender(new IMessageSender() {
			@Override
			public void send(String message) {
				sent.add(message);
			}
		});
		chart.update();
		assertEquals(1, sent.size());
		assertEquals(xml, new JSONObject(sent.get(0)).getString("xml"));
	}

	/** 各名为 element 的元素上 attribute 的值（有则取），按文档顺序 */
	private static List<String> attributes(Element root, String element, String attribute) {
		List<String> result = new ArrayList<String>();
		for (Iterator<?> it = root.getDescendants(new ElementFilter(element)); it.hasNext();) {
			String value = ((Element) it.next()).getAttributeValue(attribute);
			if (value != null) {
				result.add(value);
			}
		}
		return result;
	}
}
