/* Stand-in for citypicker's ProvinceBean (not served by Maven Central): a region with its name. */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
