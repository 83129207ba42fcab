package com.cyvonia.chart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.LineStyle;

import com.cyvonia.chart.model.area.AreaStyle;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;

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
		assertEquals("S1", c.getSeries()[0].getName());
	}

	/** 未设填充和线的样式可以克隆；克隆的线与原线互不影响 */
	@Test
	public void styleClone() {
		AreaStyle st = new AreaStyle();
		assertEquals(null, st.clone().getLine());
		st.setLine(new Line(2));
		AreaStyle c = st.clone();
		c.getLine().setWidth(5);
		assertEquals(2, st.getLine().getWidth());
	}

	/** 坐标类型、底数、单位和重叠随克隆复制 */
	@Test
	public void scaleClone() {
		Scale sc = new Scale();
		sc.setType(Scale.TYPE_LOGARITHMIC);
		sc.setLogBase(10);
		sc.setMajorUnit(Scale.UNIT_DAY);
		sc.setMinorUnit(Scale.UNIT_HOUR);
		sc.setOverlay(true);
		Scale c = sc.clone();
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
		assertEquals("ax1 1.0", c[0].getAxisID() + " " + c[0].getMinimum());
	}

	/** 各构造方法建的线都启用；克隆保留启用标记 */
	@Test
	public void lineEnabled() {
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
		assertSame(label.getStyle(), c.getStyle());

		Title title = new Title("t");
		title.setAlign(Alignment.BottomLeft);
		assertEquals(Alignment.BottomLeft, title.clone().getAlign());

		Border border = new Border();
		border.setWidth(3);
		assertEquals(3.0, border.clone().getWidth(), 0);
	}
}
