/*
 * Adds no state to XYStyle. clone builds a new instance and fills it through XYStyle's clone, and
 * null elements are ignored on load and save.
 */
package com.cyvonia.chart.model;

import org.jdom.Element;

public class ConnectorStyle extends XYStyle {
  private static final long serialVersionUID = 1L;

  @Override
  public ConnectorStyle clone(){
		 ConnectorStyle bs=new ConnectorStyle();
		 super.clone(bs);
		 return bs;
	 }
	 
	 @Override
	 public void load(Element element){
		 if(element==null)return;
		 super.load(element);
	 }
	 @Override
	 public void save(Element element){
		 if(element==null)return;
		 super.save(element);
	 }
}
