package com.symevel.bcrent.model.park;

/**
 * A point of a car park outline or bounds.
 */
public class LatLonVo {

}
