package com.symevel.bcrent.model.cars.location;

import com.symevel.bcrent.model.BaseVo;

/**
 * Response envelope of the car position request; no payload is read.
 */
public class CarLocationVo extends BaseVo {

}
