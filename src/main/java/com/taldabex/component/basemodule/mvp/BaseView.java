/*
 * Empty marker type that bounds the view parameter of the presenter types.
 */
package com.taldabex.component.basemodule.mvp;

public interface BaseView {
}
