/* Stand-in for citypicker's CityBean (not served by Maven Central): a region with its name. */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
