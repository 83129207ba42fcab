/*
 * Tests saving and loading in the BI-XML format. RoundTrip saves every model from
 * TestModels.all(), after changing its legend, background and fonts, and loads the XML into a new
 * instance of the same class. It then compares a settings summary and requires the loaded model to
 * save identical XML. Parts checks the save/load of single components against a JDOM Element,
 * including components whose optional line is unset. Malformed expects a ChartException for
 * truncated XML.
 */
package com.cyvonia.chart.model;

import static org.junit.Assert.assertEquals;

import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.common.Alignment;
import com.cyvonia.chart.common.Alternate;
import com.cyvonia.chart.common.BGColor;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.ChartFontStyle;
import com.cyvonia.chart.exception.ChartException;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.area.AreaStyle;
import com.cyvonia.chart.model.dupont.DupontModel;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.pie.PieChartModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * BI-XML 的保存与加载：每种模型保存后由同类新模型加载，设置不变；格式错误的 XML 给出 ChartException。
 */
@RunWith(Enclosed.class)
public class BIXmlTest {

	@RunWith(Parameterized.class)
	public static class RoundTrip {

		/**
		 * The second parameter, the simple class name, only names each case; the constructor
		 * ignores it.
		 */
		@Parameters(name = "{1}")
		public static List<Object[]> models() {
			List<Object[]> result = new ArrayList<Object[]>();
			for (BaseChartModel m : TestModels.all()) {
				result.add(new Object[] {m, m.getClass().getSimpleName()});
			}
			return result;
		}

		private final BaseChartModel model;

		public RoundTrip(BaseChartModel model, String name) {
			this.model = model;
		}

		@Test
		public void savedSettingsComeBack() throws Exception {
			// The legend, background and font settings are changed from their defaults so that a
			// loader which ignored them would fail the comparison.
			model.getLegend().setPosition(Alignment.BottomLeft);
			model.getBackground().setBgColorType(BgColorType.Gradient);
			model.getBackground().setGradStartColor(0x112233);
			model.getBackground().setGradEndColor(0x445566);
			model.getDefaultFont().setStyle(ChartFontStyle.Bold);
			model.getTitle().getFont().setStyle(ChartFontStyle.Italic);
			String xml = model.saveBIXml();

			// The model class needs a public no-argument constructor for newInstance.
			BaseChartModel loaded = model.getClass().newInstance();
			loaded.loadBIXml(xml);
			assertEquals(settings(model), settings(loaded));
			// Saving the loaded model must reproduce the first XML exactly, which also catches any
			// setting that settings() does not list.
			assertEquals(xml, loaded.saveBIXml());
		}

		/** 标题、图例位置、背景、字体样式和全部序列（名称=值） */
		private static String settings(BaseChartModel m) throws Exception {
			BGColor bg = m.getBackground();
			// Values are joined with spaces into one string, so a failed assertion shows every
			// differing field at once.
			String s = m.getTitle().getText() + " " + m.getLegend().getPosition().name() + " " + bg.getBgColorType()
					+ " " + bg.getGradStyle() + " " + bg.getGradAlign() + " " + bg.getGradStartColor() + " "
					+ bg.getGradEndColor() + " " + m.getDefaultFont().getStyle() + " " + m.getTitle().getFont().getStyle();
			List<BaseSeries> series = new ArrayList<BaseSeries>();
			if (m instanceof XYChartModel) {
				series.addAll(Arrays.asList(((XYChartModel) m).getSeries()));
			} else if (m instanceof PieChartModel) {
				series.add(((PieChartModel) m).getSeries());
				series.addAll(Arrays.asList(((PieChartModel) m).getListExtraPieSeries()));
			} else if (!(m instanceof DupontModel)) {
				// Any other model kind must expose a public getSeries() that returns a single
				// BaseSeries, or reflection throws and the test fails.
				series.add((BaseSeries) m.getClass().getMethod("getSeries").invoke(m));
			}
			for (BaseSeries x : series) {
				s += " " + x.getName() + "=" + Arrays.toString(x.getData());
			}
			return s;
		}
	}

	/** 模型部件的 save/load：写出的设置读回不变，缺省为空的部件也能保存和加载 */
	public static class Parts {

		/** 未设线的网格可保存、加载；设了线的网格读回线宽 */
		@Test
		public void gridWithAndWithoutLine() {
			Element e = new Element("Grid");
			// A grid saved with no line must load without error and keep its line as null.
			new MajorGrid().save(e);
			MajorGrid g = new MajorGrid();
			g.load(e);
			assertEquals(null, g.getLine());
			g.setLine(new Line(3));
			e = new Element("Grid");
			g.save(e);
			MajorGrid loaded = new MajorGrid();
			loaded.load(e);
			assertEquals(3, loaded.getLine().getWidth());
		}

		/** 未设线和父样式的样式可保存、加载；设了线的样式读回线宽 */
		@Test
		public void styleWithAndWithoutLine() {
			Element e = new Element("Style");
			new AreaStyle().save(e);
			AreaStyle st = new AreaStyle();
			st.load(e);
			assertEquals(null, st.getLine());
			st.setLine(new Line(4));
			e = new Element("Style");
			st.save(e);
			AreaStyle loaded = new AreaStyle();
			loaded.load(e);
			assertEquals(4, loaded.getLine().getWidth());
		}

		/** 无数据的序列、无标签的类别轴保存后加载仍为空 */
		@Test
		public void emptySeriesAndLabelsStayEmpty() throws Exception {
			// A series without data and a category axis without labels must both come back with
			// empty arrays.
			LineBoxChartModel m = new LineBoxChartModel();
			m.addSeries(new BarSeries("S1"));
			m.getCategoryAxis().getLabels();
			LineBoxChartModel loaded = new LineBoxChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertEquals(0, loaded.getSeries()[0].getData().length);
			assertEquals(0, loaded.getCategoryAxis().getLabels().length);
		}

		/** 坐标类型、底数、单位和重叠保存后读回 */
		@Test
		public void scaleTypeUnitsAndOverlayComeBack() {
			Scale sc = TestModels.logarithmicScale();
			Element e = new Element("Scale");
			sc.save(e);
			Scale loaded = new Scale();
			loaded.load(e);
			// The logarithmic scale from TestModels must come back as type Logarithmic, base 10.0,
			// major unit Day, minor unit Hour and overlay true.
			assertEquals("Logarithmic 10.0 Day Hour true", loaded.getType() + " " + loaded.getLogBase() + " "
					+ loaded.getMajorUnit() + " " + loaded.getMinorUnit() + " " + loaded.isOverlay());
		}

		/** 参考区域保存后读回轴和范围 */
		@Test
		public void markRangesComeBack() throws Exception {
			LineBoxChartModel m = new LineBoxChartModel();
			MarkRange r = new MarkRange("ax1");
			r.setMinimum(1);
			// The two-argument setMaximum sets the start and end of the maximum; the single
			// maximum then reads back as null, giving "ax1 1.0 null 2.0 3.0".
			r.setMaximum(2, 3);
			m.addMarkRange(r);
			LineBoxChartModel loaded = new LineBoxChartModel();
			loaded.loadBIXml(m.saveBIXml());
			assertEquals(1, loaded.getMarkRanges().length);
			MarkRange x = loaded.getMarkRanges()[0];
			assertEquals("ax1 1.0 null 2.0 3.0", x.getAxisID() + " " + x.getMinimum() + " " + x.getMaximum() + " "
					+ x.getMaximumStart() + " " + x.getMaximumEnd());
		}

		/** 边框的宽度和显示、标题对齐、标签启用、图例的标题、方向、列数、浮动和尺寸、面积图百分比轴保存后读回 */
		@Test
		public void borderTitleLabelLegendAndAreaSettingsComeBack() throws Exception {
			AreaChartModel m = new AreaChartModel();
			m.setBorderEnabled(true);
			m.getBorder().setWidth(2);
			m.getTitle().setAlign(Alignment.BottomLeft);
			Legend legend = m.getLegend();
			legend.getTitle().setText("LT");
			legend.getTitle().setEnabled(true);
			legend.setDirection(Alternate.Vertical);
			legend.setColumns(3);
			legend.setFloat(true);
			legend.setWidth(120);
			legend.setHeight(40);
			m.setAddAxisPercent(true);
			AreaChartModel loaded = new AreaChartModel();
			loaded.loadBIXml(m.saveBIXml());
			// The border width set as 2 reads back as 2.0, just as the legend sizes 120 and 40
			// read back as 120.0 and 40.0.
			assertEquals("true 2.0 BottomLeft", loaded.getBorder().isEnabled() + " " + loaded.getBorder().getWidth() + " "
					+ loaded.getTitle().getAlign().name());
			Legend l = loaded.getLegend();
			assertEquals("LT true Vertical 3 true 120.0 40.0", l.getTitle().getText() + " " + l.getTitle().isEnabled() + " "
					+ l.getDirection() + " " + l.getColumns() + " " + l.isFloat() + " " + l.getWidth() + " " + l.getHeight());
			assertEquals(true, loaded.isAddAxisPercent());
		}
	}

	public static class Malformed {

		@Test(expected = ChartException.class)
		public void malformedXmlGivesChartException() throws Exception {
			// A truncated document must surface as a ChartException, not as a parser exception.
			new LineBoxChartModel().loadBIXml("<Chart type=");
		}
	}
}
