/*
 * Paired callbacks that report a view being shown or hidden, together with its layout id.
 */
package com.taldabex.component.basemodule.base.basestate;

import android.view.View;

/**
 * 显示隐藏布局接口
 */
public interface OnShowHideViewListener {

    void onShowView(View view, int layoutId);

    void onHideView(View view, int layoutId);

}
