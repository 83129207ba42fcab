/*
 * Looks up map resources by name through the chart's map resource manager, and can build a new one
 * from raw map data.
 */
package com.cyvonia.chart.util;

import com.cyvonia.chart.XChart;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.IResourceManager;
import com.cyvonia.xlib.utils.StreamUtil;

import java.io.InputStream;

/**
 * 地图参数类
 *
 */
public class MapUtil {
	
	/** 默认地图- 中国 */	
	public static final String DEFAULT_MAP_CHINA = "china";
	
	/**
	 * 获得默认地图
	 * @param mapName
	 */
	public static IResource getDefaultMap(String mapName){
		return getMap(mapName);
	}
	
	
	/**
	 * 获得地图资源
	 * 
	 * @param mapName
	 */
	public static IResource getMap(String mapName) {
		String resID = mapName;
		return XChart.getMapResourceManager().getResource(resID);
	}
	
	@Deprecated
	public static IResource createMapResource(InputStream inputStream,String mapName,IResourceManager resManager){
		// The resource name is mapName plus ".amap". The whole stream is read into memory, then
		// created as a map-kind resource.
		String rn = mapName + "." + "amap";
		// 读地图文件
		byte[] buff = StreamUtil.readAll(inputStream);
		// 创建资源
		IResource res = resManager.createResource(XChart.RESOURCE_KIND_MAP,
							mapName, rn, buff);
		return res;
	}
	
}
