/*
 * Holds only the id and name of a city, as public fields with no accessors.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * The city that the server resolved as the located one.
 */
public class BrickLocationBean extends BaseBean {
    public String id;
    public String name;
}
