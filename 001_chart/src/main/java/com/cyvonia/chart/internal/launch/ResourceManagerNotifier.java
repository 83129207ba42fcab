/*
 * Receives a resource manager through the data-requestor callback, ignores the key, passes the
 * manager to XChart as its map resource manager, and always accepts.
 */
package com.cyvonia.chart.internal.launch;

import com.cyvonia.chart.XChart;
import com.cyvonia.xlib.IDataRequestor;
import com.cyvonia.xlib.resource.IResourceManager;

public class ResourceManagerNotifier implements
		IDataRequestor<String, IResourceManager> {

	@Override
	public boolean accept(String key, IResourceManager resMgr) {
		XChart.setMapResourceManager(resMgr);
		return true;
	}

}
