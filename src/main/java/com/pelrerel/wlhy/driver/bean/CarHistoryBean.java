/*
 * Holds one record of many short-named values: a position as lat and lng doubles, an address
 * string, an Object-typed plate, and ints, longs and doubles under abbreviated names. Every
 * accessor only stores or returns its field, with no derived values, checks or conversions. The
 * accessors for oid, d and carPlate come after the rest rather than in field order.
 */
package com.pelrerel.wlhy.driver.bean;

public class CarHistoryBean {

    private int a;
    private int acc;
    private String acode;
    private int ad0;
    private int ad1;
    /**
     * Null when unset; nothing here derives it from lat and lng.
     */
    private String address;
    private int aid;
    /**
     * Typed Object, so it holds whatever value it is given and is null when unset. Callers must
     * check its runtime type before casting.
     */
    private Object carPlate;
    private int d;
    private double dailyM;
    private int exs;
    private long gt;
    private int iid;
    private int iof;
    private int ios;
    private int iot;
    /**
     * lat and lng are plain doubles that default to 0.0. A record without coordinates therefore
     * reads as 0.0, 0.0 and cannot be told apart from a real point there.
     */
    private double lat;
    private double lng;
    private double m;
    private int net;
    private int o;
    private int oid;
    private double oil;
    private int ovt;
    private int rf;
    private int rid;
    private int rt;
    private int s;
    private int sat;
    private double sp;
    private long st;
    private int val;
    private double vss;

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public int getAd0() {
        return ad0;
    }

    public void setAd0(int ad0) {
        this.ad0 = ad0;
    }

    public int getAd1() {
        return ad1;
    }

    public void setAd1(int ad1) {
        this.ad1 = ad1;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public double getDailyM() {
        return dailyM;
    }

    public void setDailyM(double dailyM) {
        this.dailyM = dailyM;
    }

    public int getExs() {
        return exs;
    }

    public void setExs(int exs) {
        this.exs = exs;
    }

    public long getGt() {
        return gt;
    }

    public void setGt(long gt) {
        this.gt = gt;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public int getIof() {
        return iof;
    }

    public void setIof(int iof) {
        this.iof = iof;
    }

    public int getIos() {
        return ios;
    }

    public void setIos(int ios) {
        this.ios = ios;
    }

    public int getIot() {
        return iot;
    }

    public void setIot(int iot) {
        this.iot = iot;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * getLat and getLng return exactly what was set; no range check keeps them within -90..90 or
     * -180..180.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getM() {
        return m;
    }

    public void setM(double m) {
        this.m = m;
    }

    public int getNet() {
        return net;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public int getOvt() {
        return ovt;
    }

    public void setOvt(int ovt) {
        this.ovt = ovt;
    }

    public int getRf() {
        return rf;
    }

    public void setRf(int rf) {
        this.rf = rf;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public double getSp() {
        return sp;
    }

    public void setSp(double sp) {
        this.sp = sp;
    }

    public long getSt() {
        return st;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public double getVss() {
        return vss;
    }

    public void setVss(double vss) {
        this.vss = vss;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    /**
     * Returns the stored Object as is. For example, if it was set to a String, a cast to String
     * succeeds, while a cast to any other type throws ClassCastException.
     */
    public Object getCarPlate() {
        return carPlate;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setCarPlate(Object carPlate) {
        this.carPlate = carPlate;
    }


}
