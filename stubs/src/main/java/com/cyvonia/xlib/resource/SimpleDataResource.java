package com.cyvonia.xlib.resource;

/**
 * 替身：xlib 的内存数据资源。
 */
public class SimpleDataResource implements IResource {

	private final String url;

	private final byte[] data;

	SimpleDataResource(String url, byte[] data) {
		this.url = url;
		this.data = data;
	}

	/**
	 * 创建资源，URL 取名称，名称为空时取 id。
	 */
	public static IResource create(String id, String name, int kind, byte[] data) {
		return new SimpleDataResource(name != null ? name : id, data);
	}

	public String getURL() {
		return url;
	}

	public byte[] getBytes() {
		return data;
	}
}
