/*
 * Describes one legend entry by text format, sources and series name, each starting as an empty
 * string, with constants for the sources values "Points" and "Series".
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

public class LegendItem implements Serializable,Cloneable
{
	private static final long serialVersionUID = 1L;

	public static final String SOURCES_POINT = "Points";
	
	public static final String SOURCES_SERIES = "Series";
	
	public LegendItem()
	{
		this.textFormat = "";
		this.sources = "";
		this.seriesName = "";
	}
	
	private String textFormat;
	
	public String getTextFormat()
	{
		return this.textFormat;
	}
	
	public void setTextFormat(String text)
	{
		this.textFormat = text;
	}
	
	private String sources;
	
	public String getSources()
	{
		return this.sources;
	}
	
	public void setSources(String value)
	{
		this.sources = value;
	}
	
	private String seriesName;
	
	public String getSeriesName()
	{
		return this.seriesName;
	}
	
	public void setSeriesName(String text)
	{
		this.seriesName = text;
	}
	
	
	/**
	 * Two items are equal when series name, sources and text format all match; the argument's
	 * strings are the receivers of equals, so a null one there throws NullPointerException.
	 * Legend.addItem relies on this to reject duplicates.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if ((obj instanceof LegendItem) && ((LegendItem)obj).getSeriesName().equals(this.getSeriesName()) && ((LegendItem)obj).getSources().equals(this.getSources())&& ((LegendItem)obj).getTextFormat().equals(this.getTextFormat()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
