/*
 * Holds the chart module's identifiers and debug switches, plus runtime settings read once from
 * system properties when the class loads. It also provides the resource-manager accessors. The
 * channel and resource-manager natures are all built from COMPONENT_ID, and the global map
 * resource manager is a static slot filled by setMapResourceManager.
 */
package com.cyvonia.chart;

import com.cyvonia.xlib.XLib;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.resource.ResourceManagers;

/**
 * 图表模块常量定义。
 * 
 * 
 */
public final class XChart {
	private XChart() {
	}

	public static final String PLUGIN_ID = "com.cyvonia.chart";

	public static final String COMPONENT_ID = "com.cyvonia.xchart";

	/**
	 * 是否开启图表调试模式。
	 */
	public static final boolean DEBUG = XLib.isDebug(PLUGIN_ID) || XLib.isDebug(COMPONENT_ID);

	/**
	 * 是否开启详细调试信息.
	 */
	public static final boolean DEBUG_DETAIL = Boolean.parseBoolean(System.getProperty(COMPONENT_ID
			+ ".debug_detail"));// 系统调试参数。

	/**
	 * 是否开启强制使用Flash调试模式.
	 */
	public static final boolean DEBUG_FLASH = Boolean.parseBoolean(System.getProperty(COMPONENT_ID
			+ ".debug_flash"));// 系统调试参数.

	/**
	 * 客户端类型，指出客户端是否是flash方式展示。
	 */
	public static final String CLIENT_STYLE_FLASH = "flash";

	/**
	 * 客户端类型，指出客户端是否是html5方式展示。
	 */
	public static final String CLIENT_STYLE_HTML5 = "html5";
	
	/**
	 * 客户端基准类型，不一定所有请求下都适用，只做兜底参考。
	 */
	public static final String START_CLIENT_STYLE;
	
	/**
	 * 心跳检测时间消息
	 */
	public static final int HEART_BEAT;
	static {
		// 700 is kept when the property is missing or not an integer, because Integer.parseInt
		// throws NumberFormatException for null as well as for text such as "abc"; a value of
		// "1500" gives 1500.
		int hb = 700;
		try {
			hb = Integer.parseInt(System.getProperty(COMPONENT_ID + ".heartbeat"));
		} catch (NumberFormatException e) {
		}
		HEART_BEAT = hb;
		// 客户端类型
		String client_style = System.getProperty(COMPONENT_ID + ".start_client_style");
		// Without the property the baseline is "flash", which makes Chart.forceFlash true for
		// STYLE_AUTO charts. Any value other than "flash" or "html5" leaves both force checks
		// false for those charts.
		if (client_style == null) {
			client_style = CLIENT_STYLE_FLASH;
		}
		START_CLIENT_STYLE = client_style;
	}

	/**
	 * 定义图表组件提供的资源类型：地图数据。
	 */
	public static final int RESOURCE_KIND_MAP = 0xF1;// 即十进制241

	/**
	 * 图表专用的通讯通道类型标识符
	 */
	public static final String CLIENT_CHANNEL_NATURE = COMPONENT_ID + ".channel";

	/**
	 * Chart uses these natures for the FusionChart and ECharts renderer bits.
	 */
	public static final String CLIENT_CHANNEL_NATURE_FUSIONCHART = COMPONENT_ID + ".fusionchart.channel";
	public static final String CLIENT_CHANNEL_NATURE_ECHARTS = COMPONENT_ID + ".echarts.channel";

	/**
	 * 图表资源管理器性质标识符。
	 */
	public static final String RESOURCE_MANAGER_NATURE = COMPONENT_ID + ".resource";

	/**
	 * 图表资源的本地资源管理器原点。
	 */
	public static final String RESOURCE_LOCAL_BASE = "xchart";

	/**
	 * 会话级的图表资源管理器。
	 * 
	 * @param owner
	 * @return
	 */
	public static IResourceManager getSessionResourceManager(Object owner) {
		// A null owner is rejected up front; each call creates a new manager for the given owner.
		if (owner == null) {
			throw new NullPointerException("会话级资源管理器的所有者不能为空");
		}
		return ResourceManagers.create(RESOURCE_MANAGER_NATURE, "data", owner, null);
	}

	/**
	 * Stays null until setMapResourceManager is called, so getMapResourceManager returns null
	 * before initialisation.
	 */
	private static IResourceManager s_MapResourceManager;

	/**
	 * 全局级的地图资源管理器。
	 */
	public static IResourceManager getMapResourceManager() {
		return s_MapResourceManager;
	}

	/**
	 * 设置全局级地图资源管理器，系统初始化时使用。
	 * 
	 * @param resourceManager
	 */
	public static void setMapResourceManager(IResourceManager resourceManager) {
		XChart.s_MapResourceManager = resourceManager;
	}
}
