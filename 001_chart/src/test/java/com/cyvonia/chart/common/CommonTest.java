/*
 * Tests global colour-palette management in ChartColorManager, the codes of the Direction and
 * ArranageType enums, hatch type names, the independence of clones and the chart and number format
 * helpers. The palette tests change static state, so restorePalettes runs after every test to
 * reset it. The join helper builds the expected combined colour array from named groups, and each
 * palette test compares it with clonePalette.
 */
package com.cyvonia.chart.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.jdom.Element;
import org.junit.After;
import org.junit.Test;

/**
 * common 包：调色板管理、枚举代码、图案名称、克隆与格式化。
 */
public class CommonTest {

	/**
	 * The two custom groups have different sizes, two and three colours, so a start offset that
	 * went wrong after a removal would show up as shifted colours.
	 */
	private static final int[] X = {0x010101, 0x020202};
	private static final int[] Y = {0x030303, 0x040404, 0x050505};

	/** 复原全局调色板 */
	@After
	public void restorePalettes() throws Exception {
		// Drops every palette and restores the defaults, then sets the private static frontPalette
		// back to an empty string through reflection so the next test starts from the same state.
		ChartColorManager.removePalette();
		ChartColorManager.restorePalette();
		Field f = ChartColorManager.class.getDeclaredField("frontPalette");
		f.setAccessible(true);
		f.set(null, "");
	}

	/** 依次拼接各组颜色 */
	private static int[] join(String... names) {
		// The first pass sums the lengths to size the array and the second copies each group at a
		// running offset; for example, join("X", "Y") gives 5 colours with Y starting at index 2.
		int n = 0;
		for (String name : names) {
			n += ChartColorManager.getPalette(name).length;
		}
		int[] r = new int[n];
		n = 0;
		for (String name : names) {
			int[] p = ChartColorManager.getPalette(name);
			System.arraycopy(p, 0, r, n, p.length);
			n += p.length;
		}
		return r;
	}

	/** 两次把非首位的组置首后，颜色顺序正确 */
	@Test
	public void adjustPaletteTwice() {
		// Moving C to the front and then B gives B, C, A, D, E, so the second move must keep C
		// ahead of the rest.
		ChartColorManager.adjustPalette(ChartColorManager.PALETTE_C);
		ChartColorManager.adjustPalette(ChartColorManager.PALETTE_B);
		assertArrayEquals(join("Palette-B", "Palette-C", "Palette-A", "Palette-D", "Palette-E"),
				ChartColorManager.clonePalette());
	}

	/** 删除多色自定义组后，其余组的颜色与起始位置仍对应 */
	@Test
	public void removeCustomPalette() {
		ChartColorManager.registerPalette("X", X);
		ChartColorManager.registerPalette("Y", Y);
		// Once X is removed, Y leads, followed by the built-in groups in their original order.
		ChartColorManager.removePalette("X");
		assertArrayEquals(join("Y", "Palette-A", "Palette-B", "Palette-C", "Palette-D", "Palette-E"),
				ChartColorManager.clonePalette());
		ChartColorManager.removePalette("Y");
		ChartColorManager.registerPalette("X", X);
		ChartColorManager.registerPalette("Y", Y);
		ChartColorManager.removePalette("Y");
		// After Y is removed, moving B to the front must place it ahead of X, giving B, X, A, C,
		// D, E.
		ChartColorManager.adjustPalette(ChartColorManager.PALETTE_B);
		assertArrayEquals(join("Palette-B", "X", "Palette-A", "Palette-C", "Palette-D", "Palette-E"),
				ChartColorManager.clonePalette());
	}

	/** 保存的单色自定义组能读回 */
	@Test
	public void loadSingleColorPalette() {
		ChartColorManager.registerPalette("One", new int[] {0x123456});
		Element xml = new Element("ChartColorManager");
		ChartColorManager.save(xml);
		// Custom groups are cleared before loading, so "One" can only come back from the saved
		// element.
		ChartColorManager.removePalette();
		ChartColorManager.restorePalette();
		ChartColorManager.load(xml);
		assertArrayEquals(new int[] {0x123456}, ChartColorManager.getPalette("One"));
	}

	/** Direction 按代码往返不变；两种排列方式代码不同 */
	@Test
	public void enumCodes() {
		for (Direction d : Direction.values()) {
			// Each constant must come back both from value() and from parsing its toString() as an
			// int.
			assertSame(d, Direction.getDirection(d.value()));
			assertSame(d, Direction.getDirection(Integer.parseInt(d.toString())));
		}
		assertEquals(1, Direction.Vertical.value());
		assertEquals("0", ArranageType.BothSides.toString());
		assertEquals("1", ArranageType.Annular.toString());
	}

	/** 每种图案都有名称 */
	@Test
	public void hatchTypeString() {
		HatchFill fill = new HatchFill();
		for (HatchType t : HatchType.values()) {
			fill.setType(t);
			assertEquals(t.name(), fill.toTypeString());
		}
	}

	/** 修改克隆不影响原对象 */
	@Test
	public void cloneIsIndependent() {
		Gradient g = new Gradient();
		g.addKeyColor(1);
		// Adding to the clone must leave the original with its single key colour.
		g.clone().addKeyColor(2);
		assertEquals(1, g.getKeyColors().size());

		HatchPalette hp = new HatchPalette();
		hp.addItem(new HatchFill());
		HatchPalette hpc = hp.clone();
		hpc.addItem(new HatchFill());
		// Changing the colour of the clone's first item must leave the original item at colour 0,
		// so the items themselves are copied.
		hpc.getItemList().get(0).setColor(0xff);
		assertEquals(1, hp.getItemList().size());
		assertEquals(0, hp.getItemList().get(0).getColor());

		InterlacedFill f = new InterlacedFill();
		InterlacedFillEven even = new InterlacedFillEven();
		even.setHatchfill(new HatchFill());
		InterlacedFillOdd odd = new InterlacedFillOdd();
		odd.setHatchfill(new HatchFill());
		f.setEven(even);
		f.setOdd(odd);
		InterlacedFill fc = f.clone();
		// The even and odd hatch fills of the clone are changed separately, so both nested fills
		// must be copied.
		fc.getEven().getHatchfill().setColor(0xff);
		fc.getOdd().getHatchfill().setColor(0xff);
		assertEquals(0, f.getEven().getHatchfill().getColor());
		assertEquals(0, f.getOdd().getHatchfill().getColor());
	}

	/** 货币与百分比格式带上符号，百分比乘 100 */
	@Test
	public void formatTypes() {
		// The second argument appears as the "*1.0" multiplier and the third after "|". format_2
		// and format_5 add a currency prefix, while format_6 inserts "*100" and appends "%".
		assertEquals("{={value}*1.0|2,.}", ChartUtil.chartFormat(ChartFormatType.format_0, 1, 2));
		assertEquals("￥{={value}*1.0|2,.}", ChartUtil.chartFormat(ChartFormatType.format_2, 1, 2));
		assertEquals("${={value}*1.0|0~.}", ChartUtil.chartFormat(ChartFormatType.format_5, 1, 0));
		assertEquals("{={value}*1.0*100|1,.}%", ChartUtil.chartFormat(ChartFormatType.format_6, 1, 1));
		assertEquals("$12", ChartUtil.numberFormat(12, ChartFormatType.format_4, 1, 0));
		// numberFormat applies the same rules directly, so 0.25 in format_6 becomes "25%", and a
		// null type gives the bare number.
		assertEquals("25%", ChartUtil.numberFormat(0.25, ChartFormatType.format_6, 1, 0));
		assertEquals("12", ChartUtil.numberFormat(12, null, 1, 0));
	}
}
