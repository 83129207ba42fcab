package com.cyvonia.xlib.json;

/**
 * 替身：xlib 的 JSON 数组，转交 org.json。
 */
public class JSONArray extends org.json.JSONArray {
}
