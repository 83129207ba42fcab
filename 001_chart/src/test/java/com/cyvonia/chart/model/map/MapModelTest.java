package com.cyvonia.chart.model.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.jdom.Element;
import org.junit.Test;

/**
 * 地图模型各部分的保存与加载。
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
		assertEquals("P", loaded.getParentStyle().getName());

		e = new Element("Style");
		parent.save(e);
		loaded = new MapRegionStyle();
		loaded.load(e);
		assertEquals("P", loaded.getName());
		assertNull(loaded.getParentStyle());
	}
}
