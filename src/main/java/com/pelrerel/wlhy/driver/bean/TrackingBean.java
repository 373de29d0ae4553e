/*
 * Wraps one tracking record as a kind string plus a nested DataBean that carries the record's
 * values. Callers reach those values in two steps, getData() and then a DataBean getter. getData()
 * is null until setData is called, so the second step needs a null check. DataBean is a static
 * nested class, so it can be built on its own and attached afterwards. It mixes private fields
 * behind accessors with two public fields that have none.
 */
package com.pelrerel.wlhy.driver.bean;

public class TrackingBean {
  private DataBean data;
  private String kind;

  /**
   * Returns the stored reference itself, or null if setData was never called.
   */
  public DataBean getData() {
    return data;
  }

  public String getKind() {
    return kind;
  }

  /**
   * Stores the reference given, so later changes to that DataBean show through getData().
   */
  public void setData(DataBean data) {
    this.data = data;
  }

  public void setKind(String kind) {
    this.kind = kind;
  }

  /**
   * Each private field maps to exactly one getter and one setter that copy it unchanged; no value
   * is computed from another.
   */
  public static class DataBean {

    private String a;
    private String acode;
    private int ad0;
    private int ad1;
    private int aid;
    private int alt;
    private int d;
    private double dailyM;
    private String dn;
    private String exs;
    private long gt;
    private String iid;
    private int iof;
    private int ios;
    private int iot;
    //纬度
    private double lat;
    //经度
    private double lng;
    private double m;
    private String na;
    private int net;
    private int o;
    private String oid;
    private double oil;
    private int ovt;
    private int rf;
    private String rid;
    private int rt;
    private String s;
    private int sat;
    private double sp;
    private long st;
    private int val;
    private double vss;
    /**
     * Starts empty, so getAddress returns "" rather than null until an address is set.
     */
    private String address = "";
    /**
     * Public and without accessors, so callers read and write it directly; it starts false.
     */
    public boolean on;
    /**
     * Also public with no accessors; it starts as an empty string, not null.
     */
    public String number = "";

    /**
     * Getters return their fields directly, so a String getter yields null unless its setter ran,
     * with getAddress the one exception.
     */
    public String getA() {
      return a;
    }

    public String getAcode() {
      return acode;
    }

    public int getAd0() {
      return ad0;
    }

    public int getAd1() {
      return ad1;
    }

    public String getAddress() {
      return address;
    }

    public int getAid() {
      return aid;
    }

    public int getAlt() {
      return alt;
    }

    public int getD() {
      return d;
    }

    public double getDailyM() {
      return dailyM;
    }

    public String getDn() {
      return dn;
    }

    public String getExs() {
      return exs;
    }

    public long getGt() {
      return gt;
    }

    public String getIid() {
      return iid;
    }

    public int getIof() {
      return iof;
    }

    public int getIos() {
      return ios;
    }

    public int getIot() {
      return iot;
    }

    /**
     * Returns the latitude as stored; an unset point reads 0.0, which is also a valid coordinate,
     * so 0.0 alone does not show that the field was filled.
     */
    public double getLat() {
      return lat;
    }

    /**
     * Same rule as getLat: the value is 0.0 until set.
     */
    public double getLng() {
      return lng;
    }

    public double getM() {
      return m;
    }

    public String getNa() {
      return na;
    }

    public int getNet() {
      return net;
    }

    public int getO() {
      return o;
    }

    public String getOid() {
      return oid;
    }

    public double getOil() {
      return oil;
    }

    public int getOvt() {
      return ovt;
    }

    public int getRf() {
      return rf;
    }

    public String getRid() {
      return rid;
    }

    public int getRt() {
      return rt;
    }

    public String getS() {
      return s;
    }

    public int getSat() {
      return sat;
    }

    public double getSp() {
      return sp;
    }

    public long getSt() {
      return st;
    }

    public int getVal() {
      return val;
    }

    public double getVss() {
      return vss;
    }

    public void setA(String a) {
      this.a = a;
    }

    public void setAcode(String acode) {
      this.acode = acode;
    }

    public void setAd0(int ad0) {
      this.ad0 = ad0;
    }

    public void setAd1(int ad1) {
      this.ad1 = ad1;
    }

    /**
     * setAddress(null) overwrites the empty default, after which getAddress returns null.
     */
    public void setAddress(String address) {
      this.address = address;
    }

    public void setAid(int aid) {
      this.aid = aid;
    }

    public void setAlt(int alt) {
      this.alt = alt;
    }

    public void setD(int d) {
      this.d = d;
    }

    public void setDailyM(double dailyM) {
      this.dailyM = dailyM;
    }

    public void setDn(String dn) {
      this.dn = dn;
    }

    public void setExs(String exs) {
      this.exs = exs;
    }

    public void setGt(long gt) {
      this.gt = gt;
    }

    public void setIid(String iid) {
      this.iid = iid;
    }

    public void setIof(int iof) {
      this.iof = iof;
    }

    public void setIos(int ios) {
      this.ios = ios;
    }

    public void setIot(int iot) {
      this.iot = iot;
    }

    /**
     * Accepts any double, so a latitude outside -90..90 is stored without complaint; setLng
     * behaves the same way.
     */
    public void setLat(double lat) {
      this.lat = lat;
    }

    public void setLng(double lng) {
      this.lng = lng;
    }

    public void setM(double m) {
      this.m = m;
    }

    public void setNa(String na) {
      this.na = na;
    }

    public void setNet(int net) {
      this.net = net;
    }

    public void setO(int o) {
      this.o = o;
    }

    public void setOid(String oid) {
      this.oid = oid;
    }

    public void setOil(double oil) {
      this.oil = oil;
    }

    public void setOvt(int ovt) {
      this.ovt = ovt;
    }

    public void setRf(int rf) {
      this.rf = rf;
    }

    public void setRid(String rid) {
      this.rid = rid;
    }

    public void setRt(int rt) {
      this.rt = rt;
    }

    public void setS(String s) {
      this.s = s;
    }

    public void setSat(int sat) {
      this.sat = sat;
    }

    public void setSp(double sp) {
      this.sp = sp;
    }

    public void setSt(long st) {
      this.st = st;
    }

    public void setVal(int val) {
      this.val = val;
    }

    public void setVss(double vss) {
      this.vss = vss;
    }
  }
}
