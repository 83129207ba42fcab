/*
 * Holds the values of a datum line and moves them to and from a data attribute as comma-separated
 * numbers, in the same format BaseSeries uses. getData never returns null; it replaces null with
 * an empty array.
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

import org.jdom.Element;

public class DatumLineSeries implements Serializable, Cloneable {

  private static final long serialVersionUID = 1L;
  private double[] data=null;
  
  public DatumLineSeries(){}

	public double[] getData() {
		if(this.data==null){
			 this.data=new double[0];
	   }
	   return this.data;
	}

	public void setData(double[] data) {
		this.data = data;
	}
	 

	 @Override
	 public DatumLineSeries clone(){
		 DatumLineSeries bs=new DatumLineSeries();
		 // The copy shares this data array, so writes made through either object's getData show in
		 // both.
		 bs.data=this.data;
		 return bs;
	 }
	 
	 public void load(Element element){
		   if(element==null)return;
		   String val = element.getAttributeValue("data");
		   if (val != null) {
		     // An empty attribute splits into one empty item and so loads as [0.0]. Empty items
		     // between commas stay 0.0.
		     String[] datastr = val.split(",");
		     data = new double[datastr.length];
		     for (int i = 0; i < datastr.length; i++) {
		       if (null != datastr[i] && datastr[i].length() != 0)
		         data[i] = Double.valueOf(datastr[i]);
		     }
		   }
		 }
	 public void save(Element element){
		  if(element==null)return;
			   StringBuilder sb=new StringBuilder();
			   if(null!=this.data){
			     for(int i=0;i<data.length;i++){
			       sb.append(data[i]);
			       if(i!=data.length-1)sb.append(",");
			     }
			   }
			   element.setAttribute("data", sb.toString());
			 }
}
