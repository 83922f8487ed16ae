// Stand-in for the city picker library's district (com.lljjcoder.bean.DistrictBean).
package com.lljjcoder.bean;

public class DistrictBean {
    public final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
