/*
 * Requires implementers to report an int view type through getViewType.
 */
package com.taldabex.component.basemodule.bean;

public interface TypeBean {
    int getViewType();
}
