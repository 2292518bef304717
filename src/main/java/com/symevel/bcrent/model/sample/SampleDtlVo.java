/*
 * Holds one carousel entry as eleven display text fields with plain getters and setters. A field
 * that client code never sets stays null rather than holding the missing-part text, so a view
 * reading it must still allow for null.
 */
package com.symevel.bcrent.model.sample;

/**
 * One car in the home carousel, filled in on the client from a car list item. Prices are display
 * text with their unit, e.g. "15.0元/小时", or "缺失" when the part is missing.
 */
public class SampleDtlVo {

    /**
     * id and carSeriesId are both kept, so a car and its series can be looked up separately.
     */
    private String id;
    private String carSeriesId;
    private String imgUrl;
    private String carName;
    private String plateNo;
    private String carType;
    /**
     * Free text; nothing restricts it to a set of values.
     */
    private String carStatus;
    /**
     * Prices are stored as display text, so any arithmetic must work on the source models rather
     * than on these fields.
     */
    private String rentPrice;
    private String mileagePrice;
    /**
     * One assurance name and price only, while CarItemVo keeps a list of charge items; only a
     * single entry fits here.
     */
    private String assuranceName;
    private String assurancePrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getMileagePrice() {
        return mileagePrice;
    }

    public void setMileagePrice(String mileagePrice) {
        this.mileagePrice = mileagePrice;
    }

    public String getAssuranceName() {
        return assuranceName;
    }

    public void setAssuranceName(String assuranceName) {
        this.assuranceName = assuranceName;
    }

    public String getAssurancePrice() {
        return assurancePrice;
    }

    public void setAssurancePrice(String assurancePrice) {
        this.assurancePrice = assurancePrice;
    }
}
