/*
 * Holds a bounds record as four String values and two LatLonVo values, each with a plain getter
 * and setter. CarParkPathVo carries one next to its point list.
 */
package com.symevel.bcrent.model.park;

// Field names match the JSON keys of the map SDK's bounds object.
public class CarParkBoundsVo {
	private String Fe;
	private String Ge;
	private String Ke;
	private String Le;
	private LatLonVo Ll;
	private LatLonVo ul;

	public LatLonVo getUl() {
		return ul;
	}

	public void setUl(LatLonVo ul) {
		this.ul = ul;
	}

	public LatLonVo getLl() {
		return Ll;
	}

	/**
	 * The parameter is lower-case ll, but it writes the capitalised field Ll, so the field name
	 * and its capital stay as declared.
	 */
	public void setLl(LatLonVo ll) {
		this.Ll = ll;
	}

	public String getKe() {
		return Ke;
	}

	public void setKe(String ke) {
		this.Ke = ke;
	}

	public String getLe() {
		return Le;
	}

	public void setLe(String le) {
		this.Le = le;
	}

	public String getFe() {
		return Fe;
	}

	public void setFe(String fe) {
		this.Fe = fe;
	}

	public String getGe() {
		return Ge;
	}

	public void setGe(String ge) {
		this.Ge = ge;
	}
}
