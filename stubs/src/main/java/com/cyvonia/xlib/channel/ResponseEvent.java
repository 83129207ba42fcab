package com.cyvonia.xlib.channel;

/**
 * 替身：xlib 的响应事件。
 */
public class ResponseEvent {
}
