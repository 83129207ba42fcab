/*
 * Covers pie, heat map, marker and bubble chart models. Clones must keep every value and, where
 * checked, own their mutable parts, and Element or BI-XML save and load must return the same
 * values. setBorder and assertBorder are a matched pair shared by several nested classes: one
 * writes four border values and the other checks exactly those four. Any style with a border can
 * therefore be tested by calling them around a clone or a save and load. Sharing is pinned with
 * assertSame, separation with assertNotSame or by changing the copy and reading the original.
 */
package com.cyvonia.chart.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.common.BorderStyle;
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
		// Every one of the four values differs from a new Border's, so assertBorder fails if any
		// of them is dropped.
		b.setCornerRadius(6);
		b.setRaisedEffect(1);
		b.setStyle(BorderStyle.Round2);
		b.setColor(0x123456);
	}

	/**
	 * Checks the same four values that setBorder writes and nothing else, so both helpers must
	 * change together.
	 */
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
			// The style is saved into its own element and loaded into a new style; no parent style
			// is set, so the border must come from the style's own data.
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
			// A corner radius of 9 set on the copy must leave the original at 6, so the border is
			// not shared.
			assertEquals(6, style.getBorder().getCornerRadius());
		}

		/** 模型克隆：半径、分割、调色板、标记、样式、连接线、背景图 */
		@Test
		public void modelCloneKeepsSettings() {
			PieChartModel m = new PieChartModel();
			m.setRadius(80);
			m.setExplode(true);
			// setPattle takes colours and a name; only the name and the palette count are checked.
			m.setPattle(new int[] {0x111111, 0x222222}, "P1");
			Marker marker = new Marker();
			m.addMarker(marker);
			PieCustomStyle style = new PieCustomStyle();
			m.addPieStyle(style);
			m.setSeriesStyle(style);
			HatchPalette hp = new HatchPalette();
			m.addHatchpalette(hp);
			m.setHatchpalette(hp);
			m.getConnector().setWidth(3);
			m.setAdaptorColorOfConnector(false);
			m.setBgImageUrl("bg.png");

			PieChartModel c = m.clone();
			assertEquals(80, c.getRadius(), 0);
			assertTrue(c.isExplode());
			assertEquals("P1", c.getPalette().getName());
			assertEquals(1, c.getPalettes().length);
			// assertArrayEquals compares element by element with equals, so each list must hold
			// the same entries in the same order.
			assertArrayEquals(new Marker[] {marker}, c.getMarkerlist());
			assertArrayEquals(new PieCustomStyle[] {style}, c.getPieStyles());
			assertSame(style, c.getSeriesStyle());
			assertArrayEquals(new HatchPalette[] {hp}, c.getHatchpalettes());
			// The current series style and hatch palette are expected to be the same objects as
			// the ones added to the lists.
			assertSame(hp, c.getHatchpalette());
			assertEquals(3, c.getConnector().getWidth());
			// The connector width of 3 must carry over, while the connector itself must be a new
			// object.
			assertNotSame(m.getConnector(), c.getConnector());
			assertFalse(c.isAdaptorColorOfConnector());
			assertEquals("bg.png", c.getBgImageUrl());
		}

		/** 扇区标签含逗号及末尾空标签：保存加载后原样；旧格式（只有逗号分隔属性）末尾空标签也不丢 */
		@Test
		public void labelsComeBackExactly() throws Exception {
			PieChartModel m = new PieChartModel();
			// The first label contains a comma and the last two are empty. A comma-joined encoding
			// would split the first label or drop the trailing ones, but all four must come back
			// exactly.
			String[] labels = {"a,b", "c", "", ""};
			m.setLabels(labels);
			PieChartModel loaded = new PieChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertArrayEquals(labels, loaded.getLabels());

			m.setLabels(new String[] {"a", "b", ""});
			// The non-greedy pattern removes every Labels element, but "." does not match line
			// breaks, so this only works while each element sits on one line. The loader then has
			// only the older form to read.
			String old = m.saveBIXml().replaceAll("<Labels>.*?</Labels>", "");
			loaded = new PieChartModel();
			loaded.loadBIXml(old);
			// All three labels, including the trailing empty one, must come back from the older
			// form.
			assertArrayEquals(new String[] {"a", "b", ""}, loaded.getLabels());
		}

		/** 序列克隆：扇区颜色、分离、标签背景色、扇区样式与原件分开；固定百分比个数、标签距离复制 */
		@Test
		public void seriesCloneIsIndependent() {
			PieChartModel m = new PieChartModel();
			PieSeries s = m.getSeries();
			s.setSectorColorByNo(0, 0x111111);
			s.setSectorExplodedByNo(0, true);
			s.setLabelBgColor(0x222222);
			PieCustomStyle style = new PieCustomStyle();
			s.setStyleByNo(0, style);
			s.setFixPresentCount(false);
			// Sector settings are keyed by sector number 0; fix-present-count and label distance
			// are plain values checked on the clone.
			s.setLabelDistance(12);

			PieSeries c = m.clone().getSeries();
			assertFalse(c.isFixPresentCount());
			assertEquals(12, c.getLabelDistance(), 0);
			c.setSectorColorByNo(0, 0x333333);
			c.setSectorExplodedByNo(0, false);
			c.setLabelBgColor(0x444444);
			c.setStyleByNo(0, new PieCustomStyle());
			assertEquals(Integer.valueOf(0x111111), s.getColorPoint().get(0));
			assertEquals(Boolean.TRUE, s.getExplodedPoint().get(0));
			assertEquals(0x222222, s.getLabelBgColor());
			// The clone's sector maps and label colour were all changed above. The original must
			// still hold its first colour, exploded flag and label colour, and the very same style
			// object at sector 0.
			assertSame(style, s.getMapStyle().get(0));
		}
	}

	/** 热力图 */
	public static class HeatMap {

		/** 模型克隆：配置过的 X 轴和替换过的 Y 轴保留 */
		@Test
		public void modelCloneKeepsAxes() {
			HeatMapChartModel m = new HeatMapChartModel();
			m.getXAxis().setWidth(4);
			m.getXAxis().setLabels(new String[] {"x1", "x2"});
			CategoryAxis y = new CategoryAxis();
			y.setLabels(new String[] {"y1"});
			// The X axis is changed in place, while the Y axis is replaced with a new object, so
			// both paths are covered.
			m.setYAxis(y);

			HeatMapChartModel c = m.clone();
			assertEquals(4, c.getXAxis().getWidth());
			assertArrayEquals(new String[] {"x1", "x2"}, c.getXAxis().getLabels());
			assertArrayEquals(new String[] {"y1"}, c.getYAxis().getLabels());
			// The Y axis labels must carry over, but the axis itself must not be the object passed
			// to setYAxis.
			assertNotSame(y, c.getYAxis());
		}

		/** 序列克隆：行、列、格名和分段颜色复制且与原件分开 */
		@Test
		public void seriesCloneKeepsData() {
			HeatMapChartModel m = new HeatMapChartModel();
			HeatMapSeries s = m.getSeries();
			s.setRows(new String[] {"r1", "r2"});
			s.setColumns(new String[] {"c1"});
			s.setLabels(new String[] {"l1", "l2"});
			// The segment colour is keyed by number 10, and the clone must hold the same Integer
			// at that key.
			s.setColorPointByNo(10, 0x00ff00);

			HeatMapSeries c = m.clone().getSeries();
			assertArrayEquals(new String[] {"r1", "r2"}, c.getRows());
			assertArrayEquals(new String[] {"c1"}, c.getColumns());
			assertArrayEquals(new String[] {"l1", "l2"}, c.getLabels());
			assertEquals(Integer.valueOf(0x00ff00), c.getColorPoint().get(10));
			c.getRows()[0] = "x";
			c.setColorPointByNo(10, 0);
			assertEquals("r1", s.getRows()[0]);
			// After the clone's first row and segment colour are overwritten, the original must
			// still read r1 and its first colour.
			assertEquals(Integer.valueOf(0x00ff00), s.getColorPoint().get(10));
		}

		/** 行标签含逗号及末尾空标签：保存加载后原样 */
		@Test
		public void labelsComeBackExactly() throws Exception {
			HeatMapChartModel m = new HeatMapChartModel();
			// Only one trailing empty label here, next to a label containing a comma.
			String[] labels = {"a,b", "c", ""};
			m.setLabels(labels);
			HeatMapChartModel loaded = new HeatMapChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertArrayEquals(labels, loaded.getLabels());
		}
	}

	/** Marker 图 */
	public static class MarkerChart {

		/** 样式克隆：标记和边框复制 */
		@Test
		public void styleCloneKeepsMarkerAndBorder() {
			MarkerStyle style = new MarkerStyle();
			Marker marker = new Marker();
			style.setMarker(marker);
			style.setBorder(new Border());
			// A Border is attached first so setBorder has an object to fill.
			setBorder(style.getBorder());

			MarkerStyle c = style.clone();
			assertSame(marker, c.getMarker());
			assertBorder(c.getBorder());
			// The marker is expected to be shared with the clone, while the border must be a
			// separate object with the same four values.
			assertNotSame(style.getBorder(), c.getBorder());
		}
	}

	/** 气泡图 */
	public static class Bubble {

		/** 样式克隆：边框复制且与原件分开 */
		@Test
		public void styleCloneKeepsBorder() {
			BubbleStyle style = new BubbleStyle();
			setBorder(style.getBorder());

			BubbleStyle c = style.clone();
			assertBorder(c.getBorder());
			// Same border check as for the marker style: values copied, object separate.
			assertNotSame(style.getBorder(), c.getBorder());
		}

		/** 序列克隆：气泡大小和数据点符号类型复制，大小数组与原件分开 */
		@Test
		public void seriesCloneKeepsSizes() {
			BubbleSeries s = new BubbleSeries();
			s.setSize(new double[] {10, 20});
			s.setDataSymbolType(2);

			BubbleSeries c = s.clone();
			assertArrayEquals(new double[] {10, 20}, c.getSize(), 0);
			assertEquals(2, c.getDataSymbolType());
			c.getSize()[0] = 99;
			// Writing 99 into the clone's size array must leave the original's first size at 10.
			assertEquals(10, s.getSize()[0], 0);
		}

		/** 放大系数：保存加载后不变 */
		@Test
		public void zoomSizeComesBack() throws Exception {
			BubbleChartModel m = new BubbleChartModel();
			// 7.5 is not a whole number, so the fraction must survive the BI-XML round trip.
			m.setZoomSize(7.5);
			BubbleChartModel loaded = new BubbleChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertEquals(7.5, loaded.getZoomSize(), 0);
		}

		/** 没有气泡大小的序列：保存加载后仍没有，不多出一个 0 */
		@Test
		public void noSizesComeBackEmpty() throws Exception {
			BubbleChartModel m = new BubbleChartModel();
			m.addSeries(new BubbleSeries());
			BubbleChartModel loaded = new BubbleChartModel();
			loaded.loadBIXml(m.saveBIXml());
			// The series never had sizes set, so after loading its size array must have length 0,
			// not one element holding 0.
			assertEquals(0, ((BubbleSeries) loaded.getSeries()[0]).getSize().length);
		}
	}
}
