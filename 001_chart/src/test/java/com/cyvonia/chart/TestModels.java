/*
 * Builds one filled chart model of each kind for tests, using only the models' public setters,
 * plus helpers that read chart output. Every builder shares the SERIES, CATEGORIES and VALUES
 * constants, so expected titles, names and values in the tests can be derived from them. Each call
 * returns a new model instance. clientData and sent reach into Chart, and attributes reads JDOM
 * trees produced from that output.
 */
package com.cyvonia.chart;

import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.chart.model.DatumLineSeries;
import com.cyvonia.chart.model.Scale;
import com.cyvonia.chart.model.area.AreaChartModel;
import com.cyvonia.chart.model.area.AreaSeries;
import com.cyvonia.chart.model.bubble.BubbleChartModel;
import com.cyvonia.chart.model.bubble.BubbleSeries;
import com.cyvonia.chart.model.dupont.DupontModel;
import com.cyvonia.chart.model.dupont.Node;
import com.cyvonia.chart.model.funnel.FunnelChartModel;
import com.cyvonia.chart.model.heatmap.HeatMapChartModel;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.chart.model.linebox.LineSeries;
import com.cyvonia.chart.model.map.MapChartModel;
import com.cyvonia.chart.model.map.MapDisplayData;
import com.cyvonia.chart.model.map.MapSeries;
import com.cyvonia.chart.model.map.NavigationPanel;
import com.cyvonia.chart.model.map.Point;
import com.cyvonia.chart.model.map.ZoomPanel;
import com.cyvonia.chart.model.marker.MarkerChartModel;
import com.cyvonia.chart.model.marker.MarkerSeries;
import com.cyvonia.chart.model.meter.MeterChartModel;
import com.cyvonia.chart.model.pie.PieChartModel;
import com.cyvonia.chart.model.pie.PieSeries;
import com.cyvonia.chart.model.scatter.ScatterChartModel;
import com.cyvonia.chart.model.scatter.ScatterSeries;
import com.cyvonia.chart.model.stack.StackChartModel;
import com.cyvonia.chart.model.stack.StackSeries;
import com.cyvonia.chart.model.warnblock.WarnBlockChartModel;
import com.cyvonia.chart.util.MapUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.filter.ElementFilter;

/**
 * 测试用图表模型：每种模型一个已填充的实例，只经模型的公开接口构建。
 * 序列 i 取 VALUES[i]；只有一个序列或一个值的模型取 VALUES[0]；标题为 "T-" + 类名。
 * 另有读取图表输出的几个小工具。
 */
public final class TestModels {

	/**
	 * The multi-series builders loop over this array, so its length sets the series count of those
	 * models.
	 */
	public static final String[] SERIES = {"S1", "S2"};

	public static final String[] CATEGORIES = {"A", "B", "C"};

	/**
	 * Row i belongs to SERIES[i], and each row has one value per category; tests that read both
	 * series expect six values.
	 */
	public static final double[][] VALUES = {{1.5, 2.5, 3.5}, {4.5, 5.5, 6.5}};

	private TestModels() {
	}

	/** 柱线图：柱序列 S1、折线序列 S2，类别 A/B/C。 */
	public static LineBoxChartModel lineBox() {
		LineBoxChartModel m = new LineBoxChartModel();
		m.setTitle("T-LineBoxChartModel");
		// Three labels for three values, so every point has a category label.
		m.getCategoryAxis().setLabels(CATEGORIES);
		BarSeries bar = new BarSeries(SERIES[0]);
		bar.setData(VALUES[0]);
		m.addSeries(bar);
		LineSeries line = new LineSeries(SERIES[1]);
		line.setData(VALUES[1]);
		m.addSeries(line);
		return m;
	}

	/** 堆积图：堆积序列 S1、S2，类别 A/B/C。 */
	public static StackChartModel stack() {
		StackChartModel m = new StackChartModel();
		m.setTitle("T-StackChartModel");
		m.getCategoryAxis().setLabels(CATEGORIES);
		for (int i = 0; i < SERIES.length; i++) {
			StackSeries s = new StackSeries(SERIES[i]);
			s.setData(VALUES[i]);
			m.addSeries(s);
		}
		return m;
	}

	/** 面积图：面积序列 S1、S2，类别 A/B/C。 */
	public static AreaChartModel area() {
		AreaChartModel m = new AreaChartModel();
		m.setTitle("T-AreaChartModel");
		m.getCategoryAxis().setLabels(CATEGORIES);
		for (int i = 0; i < SERIES.length; i++) {
			AreaSeries s = new AreaSeries(SERIES[i]);
			s.setData(VALUES[i]);
			m.addSeries(s);
		}
		return m;
	}

	/** 预警区间图：柱序列 S1、折线序列 S2，类别 A/B/C；值轴 0~10，另加一条值为 4 的基准线。 */
	public static WarnBlockChartModel warnBlock() {
		WarnBlockChartModel m = new WarnBlockChartModel();
		m.setTitle("T-WarnBlockChartModel");
		m.getCategoryAxis().setLabels(CATEGORIES);
		// Fixing the value axis to 0 to 10 keeps the datum line at 4 inside the axis range.
		m.getValueAxes()[0].getScale().setLowerLimit(0);
		m.getValueAxes()[0].getScale().setUpperLimit(10);
		DatumLineSeries datum = new DatumLineSeries();
		// One datum value per category, matching the three categories.
		datum.setData(new double[] {4, 4, 4});
		m.addDatumLine(datum);
		BarSeries bar = new BarSeries(SERIES[0]);
		bar.setData(VALUES[0]);
		m.addSeries(bar);
		LineSeries line = new LineSeries(SERIES[1]);
		line.setData(VALUES[1]);
		m.addSeries(line);
		return m;
	}

	/** 散点图：散点序列 S1、S2，Y 值取 VALUES[i]，X 值为 1/2/3，点名 A/B/C。 */
	public static ScatterChartModel scatter() {
		ScatterChartModel m = new ScatterChartModel();
		m.setTitle("T-ScatterChartModel");
		m.getCategoryAxis().setLabels(CATEGORIES);
		for (int i = 0; i < SERIES.length; i++) {
			ScatterSeries s = new ScatterSeries(SERIES[i]);
			// X values 1 to 3 are given explicitly, unlike the other XY builders, which get x from
			// the point position.
			s.setXData(new double[] {1, 2, 3});
			s.setYData(VALUES[i]);
			m.addSeries(s);
		}
		return m;
	}

	/** 饼图：扇区 A/B/C，主序列 S1，多层饼图的附加序列 S2。 */
	public static PieChartModel pie() {
		PieChartModel m = new PieChartModel();
		m.setTitle("T-PieChartModel");
		m.setLabels(CATEGORIES);
		// The pie has a built-in main series that is named and filled in place; S2 is added on top
		// as an extra series.
		m.getSeries().setName(SERIES[0]);
		m.getSeries().setData(VALUES[0]);
		PieSeries extra = new PieSeries(SERIES[1]);
		extra.setData(VALUES[1]);
		m.addExtraSeries(extra);
		return m;
	}

	/** 仪表盘：只有一个值，序列 S1 取 VALUES[0][0]，无类别。 */
	public static MeterChartModel meter() {
		MeterChartModel m = new MeterChartModel();
		m.setTitle("T-MeterChartModel");
		m.getSeries().setName(SERIES[0]);
		// Only VALUES[0][0] (1.5) is used, so the meter has a single value.
		m.setData(VALUES[0][0]);
		return m;
	}

	/** 漏斗图：只有一个序列 S1（VALUES[0]），各层 A/B/C。 */
	public static FunnelChartModel funnel() {
		FunnelChartModel m = new FunnelChartModel();
		m.setTitle("T-FunnelChartModel");
		m.setLabels(CATEGORIES);
		m.getSeries().setName(SERIES[0]);
		m.getSeries().setData(VALUES[0]);
		return m;
	}

	/** 热力图：只有一个序列 S1（VALUES[0]），一行 S1、三列 A/B/C，格名 A/B/C。 */
	public static HeatMapChartModel heatMap() {
		HeatMapChartModel m = new HeatMapChartModel();
		m.setTitle("T-HeatMapChartModel");
		m.setLabels(CATEGORIES);
		m.getSeries().setName(SERIES[0]);
		m.getSeries().setData(VALUES[0]);
		// All three rows are S1 while the columns are A, B and C, which lays the three cells out
		// in one row.
		m.getSeries().setRows(new String[] {SERIES[0], SERIES[0], SERIES[0]});
		m.getSeries().setColumns(CATEGORIES);
		return m;
	}

	/** 气泡图：气泡序列 S1、S2，类别 A/B/C，气泡大小 10/20/30。 */
	public static BubbleChartModel bubble() {
		BubbleChartModel m = new BubbleChartModel();
		m.setTitle("T-BubbleChartModel");
		m.getCategoryAxis().setLabels(CATEGORIES);
		for (int i = 0; i < SERIES.length; i++) {
			BubbleSeries s = new BubbleSeries(SERIES[i]);
			s.setData(VALUES[i]);
			// Both series share the sizes 10, 20 and 30, one per point.
			s.setSize(new double[] {10, 20, 30});
			m.addSeries(s);
		}
		return m;
	}

	/** Marker 图：标记序列 S1、S2，类别 A/B/C。 */
	public static MarkerChartModel marker() {
		MarkerChartModel m = new MarkerChartModel();
		m.setTitle("T-MarkerChartModel");
		m.getCategoryAxis().setLabels(CATEGORIES);
		for (int i = 0; i < SERIES.length; i++) {
			MarkerSeries s = new MarkerSeries(SERIES[i]);
			s.setData(VALUES[i]);
			m.addSeries(s);
		}
		return m;
	}

	/**
	 * 地图：地图 china（地图源建在会话级资源管理器里），只有一个序列 S1（VALUES[0]），区域 A/B/C；
	 * 另有一组区域显示数据 S1（点 A/B/C），缩放面板、导航面板和默认调色板。
	 */
	public static MapChartModel map() {
		MapChartModel m = new MapChartModel();
		m.setTitle("T-MapChartModel");
		m.setMapType(MapUtil.DEFAULT_MAP_CHINA);
		// The map source is registered in the session resource manager with empty content under
		// the default map name.
		m.getDataplot().getMapframe().setSource(XChart.getSessionResourceManager(TestModels.class)
				.createResource(XChart.RESOURCE_KIND_MAP, MapUtil.DEFAULT_MAP_CHINA, MapUtil.DEFAULT_MAP_CHINA + ".amap", new byte[0]));
		m.setLabels(CATEGORIES);
		MapSeries s = new MapSeries(SERIES[0]);
		s.setData(VALUES[0]);
		m.setSeries(s);
		MapDisplayData regions = new MapDisplayData();
		regions.setName(SERIES[0]);
		for (String c : CATEGORIES) {
			Point p = new Point();
			p.setName(c);
			regions.addPoints(p);
		}
		m.addMapDisplayData(regions);
		m.setZoompanel(new ZoomPanel());
		m.setNavigationpanel(new NavigationPanel());
		// The default palette is applied last, after the series and display data are set.
		m.setDefaultPalette();
		return m;
	}

	/** 杜邦分析图：无序列；根节点 S1，子节点 A/B/C，各带一个值标签（VALUES[0]）。 */
	public static DupontModel dupont() {
		DupontModel m = new DupontModel();
		m.setTitle("T-DupontModel");
		m.getNode().setTitle(SERIES[0]);
		for (int i = 0; i < CATEGORIES.length; i++) {
			Node child = new Node();
			child.setTitle(CATEGORIES[i]);
			child.addLabel(String.valueOf(VALUES[0][i]));
			m.getNode().addChild(child);
		}
		return m;
	}

	/** 对数坐标：底数 10，主单位日、次单位时，重叠。 */
	public static Scale logarithmicScale() {
		Scale sc = new Scale();
		sc.setType(Scale.TYPE_LOGARITHMIC);
		sc.setLogBase(10);
		sc.setMajorUnit(Scale.UNIT_DAY);
		sc.setMinorUnit(Scale.UNIT_HOUR);
		sc.setOverlay(true);
		return sc;
	}

	/** 每种模型各一个，顺序同上。 */
	public static BaseChartModel[] all() {
		// The array order matches the builder order above; every call creates fresh models.
		return new BaseChartModel[] {lineBox(), stack(), area(), warnBlock(), scatter(), pie(), meter(), funnel(),
				heatMap(), bubble(), marker(), map(), dupont()};
	}

	/** 图表发给客户端的数据（受保护的 getClientData()） */
	public static String clientData(Chart chart) {
		// Lives in Chart's package so it can call the protected getClientData().
		return chart.getClientData();
	}

	/** update() 经消息发送器发出的消息 */
	public static List<String> sent(Chart chart) {
		final List<String> sent = new ArrayList<String>();
		// The sender is installed before update(), so every message update sends is collected and
		// then returned.
		chart.setMessageSender(new IMessageSender() {
			public void send(String message) {
				sent.add(message);
			}
		});
		chart.update();
		return sent;
	}

	/** 各名为 element 的元素上 attribute 的值（有则取），按文档顺序 */
	public static List<String> attributes(Element root, String element, String attribute) {
		List<String> result = new ArrayList<String>();
		// Elements are visited in document order, and elements without the attribute are skipped,
		// so the list can be shorter than the number of matching elements.
		for (Iterator<?> it = root.getDescendants(new ElementFilter(element)); it.hasNext();) {
			String value = ((Element) it.next()).getAttributeValue(attribute);
			if (value != null) {
				result.add(value);
			}
		}
		return result;
	}
}
