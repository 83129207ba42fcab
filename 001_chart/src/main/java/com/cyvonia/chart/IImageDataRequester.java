package com.cyvonia.chart;

import com.cyvonia.xlib.resource.IResource;

/**
 * 图片生成数据请求回调。
 *
 */
public interface IImageDataRequester {

	/**
	 * 收到图片数据。
	 * @param id 请求时的id。
	 * @param image 生成的图片的数据。
	 */
	public void accept(String id, IResource image);

	/**
	 * 收到请求错误。
	 * @param id 请求时的id。
	 * @param error 错误的特征信息。
	 */
	public void error(String id, String error);

}
