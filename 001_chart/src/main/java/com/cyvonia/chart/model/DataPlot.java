/*
 * Plot settings with no state. clone makes a new DataPlot and passes it to the protected
 * clone(DataPlot), which does nothing here. load and save only check for null.
 */
package com.cyvonia.chart.model;

import java.io.Serializable;

import org.jdom.Element;

public class DataPlot implements Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  protected void clone(DataPlot dataPlot) {
  }

  @Override
  public DataPlot clone() {
    DataPlot dataPlot = new DataPlot();
    clone(dataPlot);
    return dataPlot;
  }

  public void load(Element element) {
    if (element == null)
      return;
  }

  public void save(Element element) {
    if (element == null)
      return;
  }

}
