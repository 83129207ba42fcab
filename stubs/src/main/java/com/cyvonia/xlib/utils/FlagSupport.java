package com.cyvonia.xlib.utils;

/**
 * 替身：xlib 的标志支持基类（项目未用其成员）。
 */
public class FlagSupport {
}
