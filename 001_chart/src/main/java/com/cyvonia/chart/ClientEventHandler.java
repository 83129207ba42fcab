package com.cyvonia.chart;

import com.cyvonia.xlib.channel.IClientEventHandler;
import com.cyvonia.xlib.json.JSONObject;

/**
 * 客户端事件的回调处理器接口。处理器所使用的数据类型为 <code>JSONObject</code>。
 * 
 * 
 */
public interface ClientEventHandler extends IClientEventHandler<JSONObject> {
	
}
