// Stand-in for the AMap (AutoNavi) SDK class of this name (not served): a location fix.
package com.amap.api.location;

public class AMapLocation {
    final String city, cityCode, address;
    final double latitude, longitude;
    final int errorCode;
    final String errorInfo;

    AMapLocation(String city, String cityCode, double latitude, double longitude, String address,
                 int errorCode, String errorInfo) {
        this.city = city;
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getLocationDetail() { return errorInfo; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getAddress() { return address; }
    public String getPoiName() { return address; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
