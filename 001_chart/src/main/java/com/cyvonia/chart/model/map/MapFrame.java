package com.cyvonia.chart.model.map;

import com.cyvonia.xlib.resource.IResource;

import java.io.Serializable;

import org.jdom.Element;

public class MapFrame implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	private IResource source;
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
		copy.idColumn = this.idColumn;
		copy.coordinategrid = this.coordinategrid;
		copy.projection = this.projection;
		copy.definedmapregion = this.definedmapregion;
		copy.undefinedmapregion = this.undefinedmapregion;
	}

	public MapFrame clone() {
		MapFrame copy = new MapFrame();
		this.clone(copy);
		return copy;
	}

	public void load(Element element) {
		if (element == null)
			return;
		String temp = element.getAttributeValue("idColumn");
		if (temp != null) {
			this.idColumn = String.valueOf(temp);
		}
		this.coordinategrid.load(element);
		this.projection.load(element);
		this.definedmapregion.load(element);
		this.undefinedmapregion.load(element);
	}

	public void save(Element element) {
		if (element == null)
			return;
		element.setAttribute("idColumn", String.valueOf(this.idColumn));
		this.coordinategrid.save(element);
		this.projection.save(element);
		this.definedmapregion.save(element);
		this.undefinedmapregion.save(element);
	}

}
