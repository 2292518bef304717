/*
 * Holds a car park's position and panorama link as three text fields with plain getters and
 * setters. It carries the same three fields as CarParkItemVo, without that class's id, name,
 * address, distance, car count or path.
 */
package com.symevel.bcrent.model.park.dtl;

/**
 * Detail of one car park. positionX is the longitude and positionY the latitude.
 */
public class ParkDtlDataVo {

    /**
     * Both coordinates are text and must be parsed before use as numbers.
     */
    private String positionX;
    private String positionY;
    private String panoramaUrl;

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

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public void setPanoramaUrl(String panoramaUrl) {
        this.panoramaUrl = panoramaUrl;
    }

}
