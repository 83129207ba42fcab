/*
 * Checked exception for chart errors, carrying a message and optionally an underlying cause.
 */
package com.cyvonia.chart.exception;

/**
 * 图表异常
 */
public class ChartException extends Exception {
	private static final long serialVersionUID = 1L;

	public ChartException(String message) {
		super(message);
	}

	public ChartException(String message, Throwable cause) {
		super(message, cause);
	}
}
