/*
 * Stores a map through MapUtil, reads it back by name, and follows it into a map chart's AnyChart
 * client data; a second test checks that a null owner is refused.
 */
package com.cyvonia.chart.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.TestModels;
import com.cyvonia.chart.XChart;
import com.cyvonia.chart.internal.launch.ResourceManagerNotifier;
import com.cyvonia.chart.model.map.MapChartModel;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.ResourceManagers;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * 地图资源：平台交给 ResourceManagerNotifier 的地图资源管理器中建立的地图，经 MapUtil 找回，作为地图源进入 AnyChart 输出。
 */
public class MapUtilTest {

	@Test
	public void mapResourceReachesChart() throws Exception {
		IResourceManager resMgr = ResourceManagers.create(XChart.RESOURCE_MANAGER_NATURE, "maps", MapUtilTest.class, null);
		// The manager is handed to the notifier before any map is stored or looked up, and accept
		// must report true.
		assertTrue(new ResourceManagerNotifier().accept(XChart.RESOURCE_MANAGER_NATURE, resMgr));
		byte[] data = "<map/>".getBytes("UTF-8");
		MapUtil.createMapResource(new ByteArrayInputStream(data), "world", resMgr);
		IResource map = MapUtil.getMap("world");
		assertArrayEquals(data, map.getBytes());

		MapChartModel model = TestModels.map();
		// The model must hold this very manager instance, so the map stored above can be reached
		// from the chart.
		assertSame(resMgr, model.getResourceManager());
		model.getDataplot().getMapframe().setSource(map);
		Chart chart = new Chart("c1", null, Chart.MODE_NORMAL, Chart.STYLE_FLASH | Chart.CLIENT_STYLE_ANYCHART);
		chart.setModel(model);
		// The expected path starts with "maps", the base the manager was created with, which it
		// puts in front of each resource name.
		assertTrue(TestModels.clientData(chart).contains("source=\"maps/world.amap\""));
	}

	@Test(expected = NullPointerException.class)
	public void sessionResourceManagerRefusesNullOwner() {
		XChart.getSessionResourceManager(null);
	}
}
