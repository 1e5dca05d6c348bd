/*
 * Holds a city's id and display name as public string fields, which are also reachable through
 * getters and setters; the id is kept as text, not as a number.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * One city of the city list.
 */
public class BrickCityBean extends BaseBean {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
