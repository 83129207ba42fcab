package com.cyvonia.xlib.resource;

/**
 * 替身：xlib 的资源管理器接口。
 */
public interface IResourceManager {

	IResource getResource(String id);

	IResource createResource(int kind, String id, String name, byte[] data);
}
