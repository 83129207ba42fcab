package com.cyvonia.xlib.json;

/**
 * 替身：xlib 的 JSON 对象，转交 org.json，并把其异常转为 xlib 的 {@link JSONException}。
 */
public class JSONObject extends org.json.JSONObject {

	public JSONObject() {
	}

	public JSONObject(String source) {
		try {
			org.json.JSONObject o = new org.json.JSONObject(source);
			for (String key : o.keySet()) {
				super.put(key, o.get(key));
			}
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	@Override
	public org.json.JSONObject put(String key, Object value) {
		try {
			return super.put(key, value);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	/**
	 * 同旧版 org.json：返回值的字符串形式，键不存在时抛出异常。
	 */
	@Override
	public String getString(String key) {
		try {
			return get(key).toString();
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}
}
