/*
 * Tests map chart model parts in two ways: save into a JDOM Element and load into a fresh
 * instance, and clone. Cloning is checked on the full model and on its panels, grids, points and
 * regions. Save and load tests build a nested part and read back every nested value after loading.
 * This includes values left unset, which must come back as null or at their default. Clone tests
 * change the copy by setters or by adding list entries, then read the original to show it is
 * unchanged. The map frame source is expected to be the same object in both.
 */
package com.cyvonia.chart.model.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.common.BgColorType;
import com.cyvonia.chart.common.Palette;
import com.cyvonia.chart.model.Line;

import org.jdom.Element;
import org.junit.Test;

/**
 * 地图模型各部分的保存与加载，以及克隆：克隆带上全部设置，改动克隆不影响原模型。
 */
public class MapModelTest {

	/** 区域样式保存自己的名称和父样式名称，加载后不变；没有父样式也能保存加载 */
	@Test
	public void regionStyleSavesItsOwnSettings() {
		MapRegionStyle parent = new MapRegionStyle();
		parent.setName("P");
		MapRegionStyle style = new MapRegionStyle();
		style.setName("S");
		style.setParentStyle(parent);
		Element e = new Element("Style");
		style.save(e);
		MapRegionStyle loaded = new MapRegionStyle();
		loaded.load(e);
		assertEquals("S", loaded.getName());
		// Only the parent's name is checked after load, so the loaded parent need only carry that
		// name.
		assertEquals("P", loaded.getParentStyle().getName());

		e = new Element("Style");
		parent.save(e);
		loaded = new MapRegionStyle();
		loaded.load(e);
		assertEquals("P", loaded.getName());
		// The parent has no parent of its own, so saving it and loading it must give a null parent
		// style.
		assertNull(loaded.getParentStyle());
	}

	/** 默认的地图绘图区（各部分为空）能保存，保存结果能由新绘图区加载 */
	@Test
	public void defaultDataPlotSavesAndLoads() {
		Element e = new Element("DataPlot");
		new MapDataPlot().save(e);
		MapDataPlot loaded = new MapDataPlot();
		loaded.load(e);
		assertEquals("REGION_ID", loaded.getMapframe().getIdColumn());
		assertNull(loaded.getMapframe().getCoordinategrid());
		// A default data plot loads back with id column REGION_ID, and with no coordinate grid and
		// no defined region, so unset parts come back as null.
		assertNull(loaded.getMapframe().getDefinedmapregion());
	}

	/** 没有钻取目标的钻取动作能保存和加载 */
	@Test
	public void drillActionWithoutSourceSavesAndLoads() {
		Element e = new Element("Action");
		new MapDrillAction().save(e);
		MapDrillAction loaded = new MapDrillAction();
		loaded.load(e);
		// A new drill action has no source, and it must still save and load with the source left
		// null.
		assertNull(loaded.getSource());
	}

	/** 地图框的坐标网格、投影和两种区域保存后由新地图框加载，各自的设置不相互覆盖 */
	@Test
	public void mapFramePartsComeBack() {
		MapFrame frame = new MapFrame();
		CoordinateGrid grid = new CoordinateGrid();
		Parallel parallel = new Parallel();
		parallel.setMajorgridline(new Line(2));
		// Major and minor grid lines get widths 2 and 1; the zero grid line is left unset and must
		// load back as null.
		parallel.setMinorgridline(new Line(1));
		grid.setParallel(parallel);
		Meridian meridian = new Meridian();
		// Only the meridian's order is changed, so after loading the parallel keeps UNDERMAP while
		// the meridian has BEFOREMAP.
		meridian.setOrder(Order.BEFOREMAP);
		grid.setMeridian(meridian);
		frame.setCoordinategrid(grid);
		Projection projection = new Projection();
		projection.setType(ProjectionType.MERCATOR);
		frame.setProjection(projection);
		DefinedMapRegion defined = new DefinedMapRegion();
		defined.setHint("D");
		MapRegionStyle style = new MapRegionStyle();
		style.setName("S");
		defined.setStyle(style);
		frame.setDefinedmapregion(defined);
		UndefinedMapRegion undefined = new UndefinedMapRegion();
		undefined.setHint("U");
		Palette palette = new Palette();
		palette.setName("P");
		undefined.setPalette(palette);
		// The defined region gets a style but no palette, the undefined one a palette but no
		// style, so loading must not move settings between the two.
		frame.setUndefinedmapregion(undefined);
		Element e = new Element("MapFrame");
		frame.save(e);

		MapFrame loaded = new MapFrame();
		loaded.load(e);
		Parallel p = loaded.getCoordinategrid().getParallel();
		assertEquals(2, p.getMajorgridline().getWidth());
		assertEquals(1, p.getMinorgridline().getWidth());
		assertNull(p.getZerogridline());
		assertEquals(Order.UNDERMAP, p.getOrder());
		assertEquals(Order.BEFOREMAP, loaded.getCoordinategrid().getMeridian().getOrder());
		assertEquals(ProjectionType.MERCATOR, loaded.getProjection().getType());
		assertEquals("D", loaded.getDefinedmapregion().getHint());
		assertEquals("S", loaded.getDefinedmapregion().getStyle().getName());
		assertEquals("U", loaded.getUndefinedmapregion().getHint());
		assertNull(loaded.getUndefinedmapregion().getStyle());
		assertEquals("P", loaded.getUndefinedmapregion().getPalette().getName());
	}

	/** 克隆的地图模型带上数据范围、标签、序列、地图类型和地图源；往克隆里加数据、调色板和样式或改其面板、地图框，原模型不变 */
	@Test
	public void modelCloneCopiesSettingsAndLists() {
		// TestModels.map supplies the labels, series data, map type, frame source and one display
		// data entry with three points that the checks below compare.
		MapChartModel m = TestModels.map();
		m.setShowDataRange(true);
		m.setDataRangeMax(90);
		m.setDataRangeMin(10);
		MapChartModel copy = m.clone();
		assertTrue(copy.isShowDataRange());
		assertEquals(90, copy.getDataRangeMax(), 0);
		assertEquals(10, copy.getDataRangeMin(), 0);
		assertArrayEquals(m.getLabels(), copy.getLabels());
		assertArrayEquals(m.getSeries().getData(), copy.getSeries().getData(), 0);
		assertEquals(m.getMapType(), copy.getMapType());
		// The frame source is expected to be the same object in model and copy; the other parts
		// are compared by value.
		assertSame(m.getDataplot().getMapframe().getSource(), copy.getDataplot().getMapframe().getSource());
		assertEquals(3, copy.getMapDisplayData()[0].getPoints().length);

		copy.addMapDisplayData(new MapDisplayData());
		copy.addPalette(new Palette());
		copy.addStyle(new MapRegionStyle());
		copy.getZoompanel().setWidth(5);
		copy.getDataplot().getMapframe().setIdColumn("ID");
		assertEquals(1, m.getMapDisplayData().length);
		assertEquals(0, m.getPalettes().length);
		assertEquals(0, m.getStyles().length);
		assertEquals(1, m.getZoompanel().getWidth(), 0);
		// The copy gets one more display data entry, palette and style, plus a zoom panel width of
		// 5 and a new id column. The original must keep one entry, empty palette and style lists,
		// width 1 and REGION_ID.
		assertEquals("REGION_ID", m.getDataplot().getMapframe().getIdColumn());
	}

	/** 缩放面板、导航面板和坐标网格的背景随克隆复制，改克隆的背景不影响原对象 */
	@Test
	public void backgroundsAreCopiedOnClone() {
		ZoomPanel zoom = new ZoomPanel();
		zoom.setBackground(0x112233);
		// setBackground takes a colour value, which the clone returns through
		// getBackground().getColor().
		assertEquals(0x112233, zoom.clone().getBackground().getColor());

		NavigationPanel navigation = new NavigationPanel();
		navigation.clone().setBackground(0x112233);
		// Setting a colour on the clone must leave the original's background type at Default.
		assertEquals(BgColorType.Default, navigation.getBackground().getBgColorType());

		CoordinateGrid grid = new CoordinateGrid();
		grid.clone().setBackground(0x112233);
		assertEquals(BgColorType.Default, grid.getBackground().getBgColorType());
	}

	/** 点的属性和显示数据的点随克隆复制；无色地区的调色板随克隆复制 */
	@Test
	public void pointsAttributesAndPaletteAreCopiedOnClone() {
		Point point = new Point();
		point.clone().addPointAttribute("k", "v");
		// Adding an attribute to the clone's point must leave the original point's attribute map
		// empty.
		assertTrue(point.getPointAttribute().isEmpty());

		MapDisplayData data = new MapDisplayData();
		data.addPoints(point);
		assertEquals(1, data.clone().getPoints().length);

		UndefinedMapRegion region = new UndefinedMapRegion();
		region.setDefaultPalette();
		// The default palette is named Default, and the clone of the region must carry it.
		assertEquals("Default", region.clone().getPalette().getName());
	}

	/** 地图框的投影、网格、纬线及其线条随克隆复制，改克隆不影响原地图框 */
	@Test
	public void mapFramePartsAreCopiedOnClone() {
		MapFrame frame = new MapFrame();
		frame.setProjection(new Projection());
		CoordinateGrid grid = new CoordinateGrid();
		Parallel parallel = new Parallel();
		parallel.setMajorgridline(new Line());
		grid.setParallel(parallel);
		frame.setCoordinategrid(grid);
		MapFrame copy = frame.clone();
		copy.getProjection().setType(ProjectionType.MERCATOR);
		copy.getCoordinategrid().getParallel().setOrder(Order.BEFOREMAP);
		copy.getCoordinategrid().getParallel().getMajorgridline().setWidth(3);
		assertEquals(ProjectionType.BONNE, frame.getProjection().getType());
		assertEquals(Order.UNDERMAP, parallel.getOrder());
		// The copy's projection type, parallel order and major line width are all changed. The
		// original must keep BONNE, UNDERMAP and width 1, so each nested part was duplicated.
		assertEquals(1, parallel.getMajorgridline().getWidth());
	}
}
