/*
 * Holds app-wide constants: placeholder app ids, folders on external storage, a default province,
 * city, district and coordinates, a page size, and key strings shared between screens and
 * requests.
 */
package com.symevel.bcrent.utils;

import android.os.Environment;

public interface Common {
    // 恺信appid
    String KX_APPID = "YOUR_KX_APPID";
    String WeChat_APPID = "YOUR_WECHAT_APPID";

    /**
     * Computed once when the interface is initialized; the image and log folders below add to this
     * path, so changing it moves both.
     */
    String SD_CARD_DIRECTORY = Environment.getExternalStorageDirectory()
            .getPath() + "/Examplecorp/elevator/";
    String IMAGE_DIRECTORY = SD_CARD_DIRECTORY + "images/";
    String LOG_DIRECTORY = SD_CARD_DIRECTORY + "logs/";

    String DEFAULTPROVINCE = "浙江省";
    String DEFAULTCITY = "宁波市";
    String DEFAULTDISTRICT = "鄞州区";

    /**
     * Longitude and latitude are kept as decimal strings, not numbers, as is the page size below.
     */
    String LON_DEFAULT="121.563035";
    String LAT_DEFAULT="29.813414";

    String PAGESIZE = "20";
    String PROJECT = "TKRent";

    String LON = "lon";
    String LAT = "lat";

    String CITY = "city";

    String IMAGE_HTTP = "http://";
    String IMAGE_HTTPS = "https://";

    String EDIT = "edit";
    String LOCATION = "location";
    String ADD = "add";
    String STR = "str";
    String ADDR = "addr";
    String LEVEL_ID = "levelid";
    String PROVINCE = "province";
    String DISTRICT = "district";
    String RESULT = "result";

    String TITLE = "title";
    String ORDERID = "orderid";
    String ORDERTYPE = "ordertype";
    String NOTICE = "notice";

    String UID = "uid";
    String BEAN = "bean";
    String URL = "url";

    String CITYID="cityid";
    String LOCATIONCITY="lcity";

    String DISTANCE="distance";
    String ID="id";

    String AppToken = "App-Token";

    /**
     * A compile-time constant set to true.
     */
    boolean DEBUG_MODE = true;
}
