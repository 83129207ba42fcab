/*
 * Checks that clone() on chart model parts carries over every value that was set. For nested
 * objects such as lines, interlaced fills and axis lines, it also checks that changing the copy
 * leaves the original untouched. Each test builds one object, sets a few values and clones it. It
 * then compares getters directly or, for axes, saves the copy into a fresh JDOM Element and reads
 * attributes back. Many assertions join several getters with spaces into one string, so a single
 * assertEquals checks them all in a fixed order. Where assertSame appears, that sub-object is
 * expected to be shared by original and clone rather than copied.
 */
package com.cyvonia.chart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.ChartFont;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.common.InterlacedFill;
import com.cyvonia.chart.common.InterlacedFillEven;
import com.cyvonia.chart.common.LineStyle;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.common.ToolTipType;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.area.AreaSeries;
import com.cyvonia.chart.model.area.AreaStyle;
import com.cyvonia.chart.model.axes.AxisPosition;
import com.cyvonia.chart.model.axes.CategoryAxis;
import com.cyvonia.chart.model.axes.ValueAxis;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;

import java.util.Collections;

import org.jdom.Element;
import org.junit.Test;

/**
 * 模型克隆：克隆后各项设置与原对象相同。
 */
public class ModelCloneTest {

	/** 未设置标签的新模型和新序列可以克隆 */
	@Test
	public void defaultModelAndSeriesClone() {
		LineBoxChartModel m = new LineBoxChartModel();
		m.addSeries(new BarSeries("S1"));
		LineBoxChartModel c = m.clone();
		// Reading the name through getSeries()[0] confirms the clone holds the one added series in
		// the first slot.
		assertEquals("S1", c.getSeries()[0].getName());
	}

	/** 未设填充和线的样式可以克隆；克隆的线与原线互不影响 */
	@Test
	public void styleClone() {
		AreaStyle st = new AreaStyle();
		// A new AreaStyle has no line, so this first clone takes the unset path, and the copy must
		// keep null rather than gain a default Line.
		assertEquals(null, st.clone().getLine());
		st.setLine(new Line(2));
		AreaStyle c = st.clone();
		// The copy's line is widened to 5, then the original is read back at 2, which shows the
		// Line was duplicated and not shared.
		c.getLine().setWidth(5);
		assertEquals(2, st.getLine().getWidth());
	}

	/** 网格的隔行填充随克隆复制，改克隆的不影响原网格 */
	@Test
	public void gridClone() {
		Grid g = new Grid();
		g.setInterlacedfill(new InterlacedFill());
		// Setting even on the clone's fill while the original's even stays null shows the
		// InterlacedFill object itself is duplicated.
		g.clone().getInterlacedfill().setEven(new InterlacedFillEven());
		assertEquals(null, g.getInterlacedfill().getEven());
	}

	/** 坐标类型、底数、单位和重叠随克隆复制 */
	@Test
	public void scaleClone() {
		Scale sc = TestModels.logarithmicScale();
		Scale c = sc.clone();
		// The expected string is type, log base, major unit, minor unit and overlay in that order,
		// matching what TestModels.logarithmicScale sets; the base prints as 10.0 because it is a
		// floating-point value.
		assertEquals("Logarithmic 10.0 Day Hour true",
				c.getType() + " " + c.getLogBase() + " " + c.getMajorUnit() + " " + c.getMinorUnit() + " " + c.isOverlay());
	}

	/** 参考区域随模型克隆复制 */
	@Test
	public void markRangesClone() {
		LineBoxChartModel m = new LineBoxChartModel();
		MarkRange r = new MarkRange("ax1");
		r.setMinimum(1);
		m.addMarkRange(r);
		MarkRange[] c = m.clone().getMarkRanges();
		assertEquals(1, c.length);
		// Axis ID and minimum are checked in one string; the minimum set as 1 prints as 1.0, so
		// getMinimum returns a floating-point value.
		assertEquals("ax1 1.0", c[0].getAxisID() + " " + c[0].getMinimum());
	}

	/** 各构造方法建的线都启用；克隆保留启用标记 */
	@Test
	public void lineEnabled() {
		// Only the style, width and colour constructor is checked here; the no-argument Line is
		// then switched off so the clone has to carry a value other than the enabled one the
		// constructor gives.
		assertTrue(new Line(LineStyle.DashLine, 2, 0x112233).isEnabled());
		Line l = new Line();
		l.setEnabled(false);
		assertFalse(l.clone().isEnabled());
	}

	/** 标签的启用和样式、标题的对齐、边框的宽度随克隆复制 */
	@Test
	public void labelTitleAndBorderClone() {
		Label label = new Label("x");
		label.setEnabled(false);
		label.setStyle(new LabelStyle());
		Label c = label.clone();
		assertFalse(c.isEnabled());
		// The label style is expected to be the very same object in both label and clone, not a
		// copy.
		assertSame(label.getStyle(), c.getStyle());

		Title title = new Title("t");
		title.setAlign(Alignment.BottomLeft);
		assertEquals(Alignment.BottomLeft, title.clone().getAlign());

		Border border = new Border();
		border.setWidth(3);
		// Width is compared as a double with zero tolerance, so the 3 set here must come back as
		// exactly 3.0.
		assertEquals(3.0, border.clone().getWidth(), 0);
	}

	/** 图例的标题、条目、方向、列数和浮动设置随克隆复制 */
	@Test
	public void legendClone() {
		Legend legend = new Legend();
		// A new Legend already has a title, so the text is set on it in place.
		legend.getTitle().setText("L");
		LegendItem item = new LegendItem();
		item.setSeriesName("S1");
		legend.addItem(item);
		legend.setDirection(Alternate.Vertical);
		legend.setColumns(3);
		legend.setFloat(true);
		Legend c = legend.clone();
		assertEquals("L", c.getTitle().getText());
		// Items are compared as a whole with equals rather than entry by entry.
		assertEquals(legend.getItems(), c.getItems());
		assertEquals(Alternate.Vertical, c.getDirection());
		assertEquals(3, c.getColumns());
		assertTrue(c.isFloat());
	}

	/** 模型的提示、提示字体、提示框和工具箱设置随克隆复制 */
	@Test
	public void modelHintAndToolTipClone() {
		LineBoxChartModel m = new LineBoxChartModel();
		m.setHint("h");
		// The hint font is given as name, size and style, but only name and size are read back
		// from the clone.
		m.setHintFont("Arial", 9, ChartFontStyle.Bold);
		m.setShowToolTip(false);
		m.setShowToolBox(true);
		m.getToolTip().setToolTipType(ToolTipType.axis);
		LineBoxChartModel c = m.clone();
		// Hint text, font name and font size are joined so one comparison covers all three.
		assertEquals("h Arial 9", c.getHint() + " " + c.getHintFont().getName() + " " + c.getHintFont().getSize());
		assertFalse(c.isShowToolTip());
		assertTrue(c.isShowToolBox());
		assertEquals(ToolTipType.axis, c.getToolTip().getToolTipType());
	}

	/** 序列的标签格式、堆叠、提示字体和逐点设置随克隆复制 */
	@Test
	public void seriesClone() {
		BarSeries s = new BarSeries("S1");
		s.setLabelFormat("{%Name}");
		s.setStack("g1");
		s.setHintFont(new ChartFont());
		s.setLabelFormatPointByNo(0, "f0");
		s.setHintPointByNo(1, "h1");
		s.addSeriesAttribute("k", "v");
		// Point settings are keyed by point number: label format at 0, hint at 1 and attributes at
		// 2, so each map holds a single entry at a different index.
		s.setPointAttributeByNo(2, Collections.singletonMap("a", "b"));
		BarSeries c = s.clone();
		assertEquals("{%Name} g1", c.getLabelFormat() + " " + c.getStack());
		assertEquals(s.getHintFont().getName(), c.getHintFont().getName());
		assertEquals(s.getLabelFormatPoint(), c.getLabelFormatPoint());
		assertEquals(s.getHintPoint(), c.getHintPoint());
		assertEquals(s.getSeriesAttribute(), c.getSeriesAttribute());
		// Each point map and the series attribute map is compared whole with equals against the
		// original.
		assertEquals(s.getPointAttribute(), c.getPointAttribute());
	}

	/** 类别轴的跨度和标签显示随克隆复制 */
	@Test
	public void categoryAxisClone() {
		Element e = new Element("CategoryAxis");
		e.setAttribute("span", "3");
		e.setAttribute("showLabel", "false");
		CategoryAxis axis = new CategoryAxis();
		axis.load(e);
		Element saved = new Element("CategoryAxis");
		// Span and showLabel are only set through load, so the test loads them from attributes and
		// clones. It then saves the clone into a new element and reads the attributes back as
		// strings.
		axis.clone().save(saved);
		assertEquals("3 false", saved.getAttributeValue("span") + " " + saved.getAttributeValue("showLabel"));
	}

	/** 数值轴的名称、启用、位置、日期标记、原点移动和标签间隔随克隆复制；克隆的轴线与原轴线互不影响 */
	@Test
	public void valueAxisClone() {
		Element e = new Element("ValueAxis");
		e.setAttribute("autoMoveOrigin", "true");
		e.setAttribute("labelGradient", "2");
		e.setAttribute("labelAutoGradient", "false");
		ValueAxis axis = new ValueAxis();
		// The three flags go in through load from attributes; name, enabled, position and
		// date-time go in through setters after the load.
		axis.load(e);
		axis.setName("y");
		axis.setEnabled(false);
		axis.setPosition(AxisPosition.Opposite);
		axis.setDateTime(true);
		ValueAxis c = axis.clone();
		assertEquals("y false Opposite true", c.getName() + " " + c.isEnabled() + " " + c.getPosition() + " " + c.isDateTime());
		Element saved = new Element("ValueAxis");
		c.save(saved);
		assertEquals("true 2 false", saved.getAttributeValue("autoMoveOrigin") + " "
				+ saved.getAttributeValue("labelGradient") + " " + saved.getAttributeValue("labelAutoGradient"));
		c.getLine().setWidth(5);
		c.getZeroline().setWidth(5);
		assertEquals(1, axis.getLine().getWidth());
		// Both original lines are expected at width 1; setting 5 on the clone's axis line and zero
		// line must not reach them.
		assertEquals(1, axis.getZeroline().getWidth());
	}

	/** XY 模型的位置、表格、分组、样式、调色板和百分比轴设置随克隆复制 */
	@Test
	public void xyModelClone() {
		AreaChartModel m = new AreaChartModel();
		m.setX(10);
		m.setY2(20);
		m.setGroupSeries(true);
		AreaStyle st = new AreaStyle();
		m.addAreaStyle(st);
		m.setAreaSeriesStyle(st);
		Palette p = new Palette();
		p.setName("P1");
		m.addPalette(p);
		m.setPalette(p);
		m.setAddAxisPercent(true);
		AreaChartModel c = m.clone();
		// X and Y2 print as 10.0 and 20.0, so they are floating-point values.
		assertEquals("10.0 20.0 true true", c.getX() + " " + c.getY2() + " " + c.isGroupSeries() + " " + c.isAddAxisPercent());
		assertEquals(1, c.getStyles().length);
		assertSame(st, c.getSeriesStyle());
		// The style list is checked only by length, while the current series style must be the
		// same st object. The palette is checked by name both in the list and as the current
		// palette.
		assertEquals("P1 P1", c.getPalettes()[0].getName() + " " + c.getPalette().getName());
	}

	/** XY 序列的 X 数据、逐点颜色、样式、调色板和符号显示随克隆复制 */
	@Test
	public void xySeriesClone() {
		AreaSeries s = new AreaSeries("S1");
		s.setXData(new double[] {1, 2});
		s.setColorPointByNo(0, 0x123456);
		AreaStyle st = new AreaStyle();
		s.setStyle(st);
		s.setStyleByNo(1, st);
		// The default palette is expected to carry the name Default, as the last check reads it.
		s.setPaletteDefault();
		s.setShowAllSymbol(false);
		AreaSeries c = s.clone();
		assertEquals(2, c.getXData().length);
		assertEquals(s.getColorPoint(), c.getColorPoint());
		assertSame(st, c.getStyle());
		// Per-point styles sit in a map keyed by point number; entry 1 must be the same st object
		// as the series style.
		assertSame(st, c.getMapStyle().get(1));
		assertEquals("Default", c.getPalette().getName());
		assertFalse(c.IsShowAllSymbol());
	}
}
