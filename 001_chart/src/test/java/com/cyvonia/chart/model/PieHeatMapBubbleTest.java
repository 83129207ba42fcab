package com.cyvonia.chart.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.common.BorderStyle;
import com.cyvonia.chart.common.HatchFill;
import com.cyvonia.chart.common.HatchPalette;
import com.cyvonia.chart.common.Marker;
import com.cyvonia.chart.model.axes.CategoryAxis;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.bubble.BubbleSeries;
import com.cyvonia.chart.model.bubble.BubbleStyle;
import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapSeries;
import com.cyvonia.chart.model.marker.MarkerStyle;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.pie.PieCustomStyle;
import com.cyvonia.chart.model.pie.PieSeries;

import org.jdom.Element;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;

/**
 * 饼图、热力图、Marker 图和气泡图模型的克隆与 BI-XML 保存加载：设置不丢，克隆与原件互不影响。
 */
@RunWith(Enclosed.class)
public class PieHeatMapBubbleTest {

	/** 边框：转角半径、凸起效果、样式和颜色 */
	static void setBorder(Border b) {
		b.setCornerRadius(6);
		b.setRaisedEffect(1);
		b.setStyle(BorderStyle.Round2);
		b.setColor(0x123456);
	}

	static void assertBorder(Border b) {
		assertEquals(6, b.getCornerRadius());
		assertEquals(1, b.getRaisedEffect());
		assertEquals(BorderStyle.Round2, b.getStyle());
		assertEquals(0x123456, b.getColor());
	}

	/** 饼图 */
	public static class Pie {

		/** 无父样式的饼图样式：保存、加载自己的边框 */
		@Test
		public void customStyleSavesAndLoadsItsBorder() {
			PieCustomStyle style = new PieCustomStyle();
			setBorder(style.getBorder());
			Element e = new Element("PieStyle");
			style.save(e);
			PieCustomStyle loaded = new PieCustomStyle();
			loaded.load(e);
			assertBorder(loaded.getBorder());
		}

		/** 饼图样式克隆：边框复制且与原件分开 */
		@Test
		public void customStyleCloneCopiesBorder() {
			PieCustomStyle style = new PieCustomStyle();
			setBorder(style.getBorder());
			PieCustomStyle copy = style.clone();
			assertBorder(copy.getBorder());
			copy.getBorder().setCornerRadius(9);
			assertEquals(6, style.getBorder().getCornerRadius());
		}

		/** 扇区标签含逗号及末尾空标签：保存加载后原样；旧格式（只有逗号分隔属性）末尾空标签也不丢 */
		@Test
		public void labelsComeBackExactly() throws Exception {
			PieChartModel m = new PieChartModel();
			String[] labels = {"a,b", "c", "", ""};
			m.setLabels(labels);
			PieChartModel loaded = new PieChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertArrayEquals(labels, loaded.getLabels());

			m.setLabels(new String[] {"a", "b", ""});
			String old = m.saveBIXml().replaceAll("<Labels>.*?</Labels>", "");
			loaded = new PieChartModel();
			loaded.loadBIXml(old);
			assertArrayEquals(new String[] {"a", "b", ""}, loaded.getLabels());
		}
	}

	/** 热力图 */
	public static class HeatMap {

		/** 行标签含逗号及末尾空标签：保存加载后原样 */
		@Test
		public void labelsComeBackExactly() throws Exception {
			HeatMapChartModel m = new HeatMapChartModel();
			String[] labels = {"a,b", "c", ""};
			m.setLabels(labels);
			HeatMapChartModel loaded = new HeatMapChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertArrayEquals(labels, loaded.getLabels());
		}
	}

	/** 气泡图 */
	public static class Bubble {

		/** 放大系数：保存加载后不变 */
		@Test
		public void zoomSizeComesBack() throws Exception {
			BubbleChartModel m = new BubbleChartModel();
			m.setZoomSize(7.5);
			BubbleChartModel loaded = new BubbleChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertEquals(7.5, loaded.getZoomSize(), 0);
		}
	}
}
