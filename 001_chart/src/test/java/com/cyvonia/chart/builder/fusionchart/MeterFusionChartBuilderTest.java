/*
 * Builds a meter model from scratch, with a 0–100 scale, two zones and a value of 77.5, then
 * checks the gauge XML that a Chart in Flash plus FusionCharts client style produces. The check
 * covers the scale limits, one color element per zone with its bounds, and a dial carrying the
 * value.
 */
package com.cyvonia.chart.builder.fusionchart;

import static com.cyvonia.chart.TestModels.attributes;
import static org.junit.Assert.assertEquals;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.meter.MeterZone;

import java.io.StringReader;
import java.util.Arrays;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * FusionCharts 仪表盘：经 Chart 生成的 AngularGauge XML 带刻度上下限、区间和指针值。
 */
public class MeterFusionChartBuilderTest {

	@Test
	public void buildsGauge() throws Exception {
		MeterChartModel model = new MeterChartModel();
		model.setTitle("完成率");
		model.getScale().setLowerLimit(0);
		model.getScale().setUpperLimit(100);
		// The first zone keeps its default colour and the second is set to green; the code list
		// below expects only "00ff00", in lower case.
		model.addMeterZone(new MeterZone(0, 60));
		MeterZone high = new MeterZone(60, 100);
		high.setColor(0x00FF00);
		model.addMeterZone(high);
		model.setData(77.5);
		Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_FUSIONCHART);
		chart.setModel(model);
		Element root = new SAXBuilder().build(new StringReader(TestModels.clientData(chart))).getRootElement();
		// Limits and zone bounds are written as doubles, so 0 appears as "0.0".
		assertEquals("0.0", root.getAttributeValue("lowerLimit"));
		assertEquals("100.0", root.getAttributeValue("upperLimit"));
		assertEquals(Arrays.asList("0.0", "60.0"), attributes(root, "color", "minValue"));
		assertEquals(Arrays.asList("60.0", "100.0"), attributes(root, "color", "maxValue"));
		assertEquals(Arrays.asList("00ff00"), attributes(root, "color", "code"));
		assertEquals(Arrays.asList("77.5"), attributes(root, "dial", "value"));
	}
}
