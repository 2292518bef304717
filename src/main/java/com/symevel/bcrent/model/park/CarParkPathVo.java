/*
 * Describes one path as an ordered list of LatLonVo points, with a bounds object and a path type
 * string. All of them are set and returned as given, without copying or checks.
 */
package com.symevel.bcrent.model.park;

import java.util.List;

public class CarParkPathVo {
	private List<LatLonVo> path;
	private CarParkBoundsVo bounds;
	private String pathType;

	public List<LatLonVo> getPath() {
		return path;
	}

	public void setPath(List<LatLonVo> path) {
		this.path = path;
	}

	public CarParkBoundsVo getBounds() {
		return bounds;
	}

	public void setBounds(CarParkBoundsVo bounds) {
		this.bounds = bounds;
	}

	public String getPathType() {
		return pathType;
	}

	public void setPathType(String pathType) {
		this.pathType = pathType;
	}
}
