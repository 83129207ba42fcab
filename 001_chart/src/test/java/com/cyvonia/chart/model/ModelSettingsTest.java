/*
 * Groups per-chart-type tests as nested classes run by JUnit's Enclosed runner. Each nested class
 * sets a few type-specific values and checks that they survive a BI-XML round trip through reload,
 * a clone, or both. reload builds an empty model of the same runtime class by reflection and loads
 * the string that saveBIXml returns into it. Meter and WarnBlock build their model in one helper
 * and check it in another, so the reloaded and the cloned copy face identical expectations.
 */
package com.cyvonia.chart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.model.dupont.DupontModel;
import com.cyvonia.chart.model.dupont.Node;
import com.cyvonia.chart.model.funnel.FunnelChartModel;
import com.cyvonia.chart.model.funnel.FunnelStyle;
import com.cyvonia.chart.model.linebox.BarCustomStyle;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.BarStyle;
import com.cyvonia.chart.model.linebox.BarType;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineCustomStyle;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.meter.MeterZone;
import com.cyvonia.chart.model.stack.StackChartModel;
import com.cyvonia.chart.model.warnblock.WarnBlockChartModel;
import com.cyvonia.chart.model.warnblock.WarnBlockType;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;

/**
 * 各类模型的设置：保存后由同类新模型加载、以及克隆之后，设置不变；克隆与原模型互不影响。
 */
@RunWith(Enclosed.class)
public class ModelSettingsTest {

	/** 保存模型，由同类新模型加载 */
	@SuppressWarnings("unchecked")
	static <T extends BaseChartModel> T reload(T model) throws Exception {
		// Class.newInstance needs an accessible no-argument constructor, and any exception it
		// throws passes out through throws Exception. The unchecked cast holds because the
		// instance has the model's own runtime class.
		T loaded = (T) model.getClass().newInstance();
		loaded.loadBIXml(model.saveBIXml());
		return loaded;
	}

	/** 杜邦图 */
	public static class Dupont {

		@Test
		public void connectLineColourAndTitleHeightComeBack() throws Exception {
			DupontModel m = new DupontModel();
			m.getConnectLine().setColor(0x123456);
			m.setNodeTitleHeight(35);
			DupontModel loaded = reload(m);
			assertEquals(0x123456, loaded.getConnectLine().getColor());
			// Connect line colour and node title height are read back from a model built only from
			// the saved XML.
			assertEquals(35, loaded.getNodeTitleHeight());
		}

		@Test
		public void clonedChildrenBelongToClonedNode() {
			DupontModel m = new DupontModel();
			Node child = new Node();
			child.setParent(m.getNode());
			// The child is linked both ways, its parent set and itself added to the root's
			// children. After cloning, the test can then check that the copied child points to the
			// copied root rather than to the original one.
			m.getNode().addChild(child);
			m.getNode().setTransparent(30);
			Node root = m.clone().getNode();
			assertSame(root, root.getChildren().get(0).getParent());
			// The root's transparency of 30 must also reach the cloned root.
			assertEquals(30, root.getTransparent());
		}
	}

	/** 漏斗图 */
	public static class Funnel {

		@Test
		public void cloneKeepsSettingsAndOwnsColours() {
			FunnelChartModel m = new FunnelChartModel();
			m.setNeckHeight(0.3);
			m.setMinWidth(0.1);
			m.setPadding(0.05);
			m.setMinPointSize(0.02);
			// Each fraction differs from the others, so two fields swapped in copying would fail;
			// zero tolerance requires exact values back.
			m.setFitAspect(0.5);
			m.setInverted(true);
			m.setShowConnectors(false);
			m.getSeries().setStyle(FunnelStyle.Pyramid_3D);
			m.getSeries().setLabelBgColor(0x111111);
			FunnelChartModel c = m.clone();
			assertEquals(0.3, c.getNeckHeight(), 0);
			assertEquals(0.1, c.getMinWidth(), 0);
			assertEquals(0.05, c.getPadding(), 0);
			assertEquals(0.02, c.getMinPointSize(), 0);
			assertEquals(0.5, c.getFitAspect(), 0);
			assertTrue(c.isInverted());
			assertFalse(c.isShowConnectors());
			assertEquals(FunnelStyle.Pyramid_3D, c.getSeries().getStyle());
			c.getSeries().setLabelBgColor(0x222222);
			// The label background colour is changed on the clone's series and then read from the
			// original, whose value must stay the first one set.
			assertEquals(0x111111, m.getSeries().getLabelBgColor());
		}

		@Test
		public void seriesStyleComesBack() throws Exception {
			FunnelChartModel m = new FunnelChartModel();
			m.getSeries().setStyle(FunnelStyle.Funnel_3D);
			// Only the series style is checked after reload.
			assertEquals(FunnelStyle.Funnel_3D, reload(m).getSeries().getStyle());
		}
	}

	/** 柱线图 */
	public static class LineBox {

		@Test
		public void orientationAndBarShapeComeBack() throws Exception {
			LineBoxChartModel m = new LineBoxChartModel();
			m.setHorizonal(true);
			m.setAutoLabelPosition(true);
			BarSeries bar = new BarSeries("S1");
			bar.setBarStyle(BarStyle.Silver);
			bar.setBarType(BarType.Cone);
			m.addSeries(bar);
			LineBoxChartModel loaded = reload(m);
			assertTrue(loaded.isHorizonal());
			assertTrue(loaded.isAutoLabelPosition());
			// The loaded series is cast back to BarSeries, so reload must rebuild the same series
			// subtype and not just its values.
			BarSeries b = (BarSeries) loaded.getSeries()[0];
			assertEquals(BarStyle.Silver, b.getBarStyle());
			assertEquals(BarType.Cone, b.getBarType());
		}

		@Test
		public void cloneKeepsSettingsAndOwnsStylesAndColours() {
			LineBoxChartModel m = new LineBoxChartModel();
			m.setHorizonal(true);
			m.setAutoLabelPosition(true);
			BarCustomStyle barStyle = new BarCustomStyle();
			barStyle.getBorder().setColor(0x123456);
			m.setBarseriesstyle(barStyle);
			LineCustomStyle lineStyle = new LineCustomStyle();
			m.setLineseriesstyle(lineStyle);
			LineSeries line = new LineSeries("S1");
			line.setDataSymbolColor(0x111111);
			m.addSeries(line);
			LineBoxChartModel c = m.clone();
			assertTrue(c.isHorizonal());
			assertTrue(c.isAutoLabelPosition());
			assertNotSame(barStyle, c.getBarseriesstyle());
			// The bar style must be a new object that still carries the border colour set on the
			// original's style.
			assertEquals(0x123456, c.getBarseriesstyle().getBorder().getColor());
			assertNotSame(lineStyle, c.getLineseriesstyle());
			((LineSeries) c.getSeries()[0]).setDataSymbolColor(0x222222);
			// After the clone's line series gets a new symbol colour, the original series must
			// still report its first one.
			assertEquals(0x111111, line.getDataSymbolColor());
		}
	}

	/** 仪表盘 */
	public static class Meter {

		/** 角度、半径、区间尺寸、格式化函数、刻度标签与区间半径 */
		private static MeterChartModel meter() {
			MeterChartModel m = new MeterChartModel();
			m.setStartAngle(200);
			// The end angle is negative, so its sign must come back unchanged as well as its size.
			m.setEndAngle(-20);
			m.setRadius(80);
			m.setZoneSize(12);
			m.setFormatter("%");
			m.getScale().setShowLabelValue(false);
			m.getScale().setLabelFormat("{%Value}{numDecimals:2}");
			MeterZone zone = new MeterZone(0, 50);
			zone.setStartZoneSize(5);
			// The zone's start and end sizes, 5 and 9, are the values read back from the first
			// zone in assertSettings.
			zone.setEndZoneSize(9);
			m.addMeterZone(zone);
			return m;
		}

		private static void assertSettings(MeterChartModel m) {
			assertEquals(200, m.getStartAngle(), 0);
			assertEquals(-20, m.getEndAngle(), 0);
			assertEquals(80, m.getRadius(), 0);
			assertEquals(12, m.getZoneSize(), 0);
			assertEquals("%", m.getFormatter());
			assertFalse(m.getScale().isShowLabelValue());
			assertEquals("{%Value}{numDecimals:2}", m.getScale().getLabelFormat());
			// getMeterZones()[0] assumes the model holds the one zone added in meter() and no
			// others.
			assertEquals(5, m.getMeterZones()[0].getStartZoneSize(), 0);
			assertEquals(9, m.getMeterZones()[0].getEndZoneSize(), 0);
		}

		@Test
		public void settingsComeBack() throws Exception {
			// The same model is built fresh for each test, so reload and clone each start from
			// untouched values.
			assertSettings(reload(meter()));
		}

		@Test
		public void cloneKeepsSettings() {
			assertSettings(meter().clone());
		}
	}

	/** 堆积图 */
	public static class Stack {

		@Test
		public void percentAxisAndSumFormatComeBackAndClone() throws Exception {
			StackChartModel m = new StackChartModel();
			m.setAddAxisPercent(true);
			// The sum label format contains non-ASCII characters, which the XML round trip must
			// keep intact.
			m.setSumLabelFormat("合计:{%YValue}");
			StackChartModel loaded = reload(m);
			assertTrue(loaded.isAddAxisPercent());
			assertEquals("合计:{%YValue}", loaded.getSumLabelFormat());
			// The clone is checked only on the sum label format, not on the percent axis flag.
			assertEquals("合计:{%YValue}", m.clone().getSumLabelFormat());
		}
	}

	/** 预警区间图 */
	public static class WarnBlock {

		private static WarnBlockChartModel warnBlock() {
			WarnBlockChartModel m = new WarnBlockChartModel();
			// Area colours are keyed by area number; the map returns a boxed Integer, hence
			// Integer.valueOf in the check.
			m.setWarnColorsAreaByNo(1, 0xff0000);
			m.setColorDatumLine(0x00ff00);
			// A width of 2.5 makes sure the fraction is not lost on save or clone.
			m.setWidthDatumLine(2.5);
			m.setTypeDatumLine(WarnBlockType.Spline);
			return m;
		}

		private static void assertSettings(WarnBlockChartModel m) {
			assertEquals(Integer.valueOf(0xff0000), m.getWarnColorsArea().get(1));
			assertEquals(0x00ff00, m.getColorDatumLine());
			assertEquals(2.5, m.getWidthDatumLine(), 0);
			assertEquals(WarnBlockType.Spline, m.getTypeDatumLine());
		}

		@Test
		public void datumLineAndAreaColoursComeBack() throws Exception {
			assertSettings(reload(warnBlock()));
		}

		@Test
		public void cloneKeepsDatumLineAndAreaColours() {
			assertSettings(warnBlock().clone());
		}
	}
}
