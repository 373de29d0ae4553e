/* Stand-in for citypicker's DistrictBean (not served by Maven Central): a region with its name. */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
