/*
 * Stand-in for the AMap SDK (a map renderer, a location device and a navigator: its served jar holds Arm-only
 * native code that cannot run under Robolectric). Only the members the app calls.
 */
package com.amap.api.location;

/** A fix as the location device reports it (set on AMapLocationClient by whoever plays the device). */
public class AMapLocation extends android.location.Location {
    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String adCode = "";
    private int locationType = 1;
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }

    public String getAdCode() {
        return adCode;
    }

    /** Where the fix came from: 1 is satellite (GPS), the source a device stand-in reports. */
    public int getLocationType() {
        return locationType;
    }

    /** The place the fix lies in. */
    public void setPlace(String country, String province, String city, String cityCode, String district, String street,
                         String streetNum, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
        this.address = address;
    }
}
