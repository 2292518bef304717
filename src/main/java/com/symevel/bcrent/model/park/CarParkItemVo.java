/*
 * Holds one car park as nine text fields, each with a plain getter and setter, so coordinates,
 * distance and car counts reach callers as unparsed text. No method checks the path format or that
 * positionX and positionY form a valid point.
 */
package com.symevel.bcrent.model.park;

/**
 * One car park. positionX is the longitude and positionY the latitude; distance and excessCars
 * are kept as text. path lists lon,lat pairs, with groups separated by "|".
 */
public class CarParkItemVo {

	private String id;
	private String name;
	private String fullAddress;
	private String distance;
	/**
	 * Count kept as text; parse it before comparing, since "10" sorts before "9" as a string.
	 */
	private String excessCars;
	private String positionX;
	private String positionY;
	/**
	 * Stored as one string; splitting it into groups and points is left to the caller.
	 */
	private String path;
	private String panoramaUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getExcessCars() {
		return excessCars;
	}

	public void setExcessCars(String excessCars) {
		this.excessCars = excessCars;
	}

	public String getPositionX() {
		return positionX;
	}

	public void setPositionX(String positionX) {
		this.positionX = positionX;
	}

	public String getPositionY() {
		return positionY;
	}

	public void setPositionY(String positionY) {
		this.positionY = positionY;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPanoramaUrl() {
		return panoramaUrl;
	}

	public void setPanoramaUrl(String panoramaUrl) {
		this.panoramaUrl = panoramaUrl;
	}

}
