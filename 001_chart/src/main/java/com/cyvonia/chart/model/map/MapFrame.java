/*
 * Holds the map parts of a data plot: a resource source, the name of the region id column, and
 * optional coordinate grid, projection, defined region and undefined region settings. save writes
 * the id column as an attribute and each non-null part as its own child element. load reads them
 * back, building a part only when its child exists. clone copies the parts deeply but shares the
 * source resource.
 */
package com.cyvonia.chart.model.map;

import com.cyvonia.xlib.resource.IResource;

import java.io.Serializable;

import org.jdom.Element;

public class MapFrame implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not read or written by load or save; only setSource and clone assign it.
	 */
	private IResource source;
	/**
	 * Default column name; save always writes it, so a loaded frame gets the saved value back.
	 */
	private String idColumn = "REGION_ID";
	private CoordinateGrid coordinategrid = null;
	private Projection projection = null;
	private DefinedMapRegion definedmapregion = null;
	private UndefinedMapRegion undefinedmapregion = null;
	
	public MapFrame(){
		this("source");
	}
	
	public MapFrame(String source) {}

	public String getIdColumn() {
		return idColumn;
	}

	public void setIdColumn(String idColumn) {
		this.idColumn = idColumn;
	}

	public IResource getSource() {
		return source;
	}

	public void setSource(IResource source) {
		this.source = source;
	}

	public CoordinateGrid getCoordinategrid() {
		return coordinategrid;
	}

	public void setCoordinategrid(CoordinateGrid coordinategrid) {
		this.coordinategrid = coordinategrid;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setProjection(Projection projection) {
		this.projection = projection;
	}

	public DefinedMapRegion getDefinedmapregion() {
		return definedmapregion;
	}

	public void setDefinedmapregion(DefinedMapRegion definedmapregion) {
		this.definedmapregion = definedmapregion;
	}

	public UndefinedMapRegion getUndefinedmapregion() {
		return undefinedmapregion;
	}

	public void setUndefinedmapregion(UndefinedMapRegion undefinedmapregion) {
		this.undefinedmapregion = undefinedmapregion;
	}

	protected void clone(MapFrame copy) {
		copy.source = this.source;
		copy.idColumn = this.idColumn;
		copy.coordinategrid = this.coordinategrid == null ? null : this.coordinategrid.clone();
		copy.projection = this.projection == null ? null : this.projection.clone();
		copy.definedmapregion = this.definedmapregion == null ? null : this.definedmapregion.clone();
		copy.undefinedmapregion = this.undefinedmapregion == null ? null : this.undefinedmapregion.clone();
	}

	public MapFrame clone() {
		MapFrame copy = new MapFrame();
		this.clone(copy);
		return copy;
	}

	/**
	 * A part whose child is absent keeps its current value, so loading XML without a projection
	 * into a frame that already has one leaves that projection in place.
	 */
	public void load(Element element) {
		if (element == null)
			return;
		String temp = element.getAttributeValue("idColumn");
		if (temp != null) {
			this.idColumn = String.valueOf(temp);
		}
		// 各部分存为子节点，只在保存过时建立
		Element e = element.getChild("CoordinateGrid");
		if (e != null) {
			this.coordinategrid = new CoordinateGrid();
			this.coordinategrid.load(e);
		}
		e = element.getChild("Projection");
		if (e != null) {
			this.projection = new Projection();
			this.projection.load(e);
		}
		e = element.getChild("DefinedMapRegion");
		if (e != null) {
			this.definedmapregion = new DefinedMapRegion();
			this.definedmapregion.load(e);
		}
		e = element.getChild("UndefinedMapRegion");
		if (e != null) {
			this.undefinedmapregion = new UndefinedMapRegion();
			this.undefinedmapregion.load(e);
		}
	}

	public void save(Element element) {
		if (element == null)
			return;
		// Example: a frame with only a projection set saves the idColumn attribute, REGION_ID by
		// default, and one Projection child.
		element.setAttribute("idColumn", String.valueOf(this.idColumn));
		if (this.coordinategrid != null) {
			Element e = new Element("CoordinateGrid");
			element.addContent(e);
			this.coordinategrid.save(e);
		}
		if (this.projection != null) {
			Element e = new Element("Projection");
			element.addContent(e);
			this.projection.save(e);
		}
		if (this.definedmapregion != null) {
			Element e = new Element("DefinedMapRegion");
			element.addContent(e);
			this.definedmapregion.save(e);
		}
		if (this.undefinedmapregion != null) {
			Element e = new Element("UndefinedMapRegion");
			element.addContent(e);
			this.undefinedmapregion.save(e);
		}
	}

}
