package com.cyvonia.xlib.channel;

/**
 * 替身：xlib 的通道事件。
 */
public class ClientChannelEvent {
}
