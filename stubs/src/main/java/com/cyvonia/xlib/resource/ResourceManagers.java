package com.cyvonia.xlib.resource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身：平台的资源管理器工厂，每个 (nature, base, owner) 对应一个内存资源管理器。
 */
public final class ResourceManagers {

	private static final Map<List<Object>, IResourceManager> MANAGERS = new HashMap<List<Object>, IResourceManager>();

	private ResourceManagers() {
	}

	public static synchronized IResourceManager create(String nature, final String base, Object owner,
			Map<String, Object> args) {
		List<Object> key = Arrays.<Object> asList(nature, base, owner);
		IResourceManager manager = MANAGERS.get(key);
		if (manager == null) {
			manager = new IResourceManager() {

				private final Map<String, IResource> resources = new HashMap<String, IResource>();

				public IResource getResource(String id) {
					return resources.get(id);
				}

				/**
				 * 存入并返回资源，URL 为 base/name。
				 */
				public IResource createResource(int kind, String id, String name, byte[] data) {
					IResource res = new SimpleDataResource(base + "/" + name, data);
					resources.put(id, res);
					return res;
				}
			};
			MANAGERS.put(key, manager);
		}
		return manager;
	}
}
