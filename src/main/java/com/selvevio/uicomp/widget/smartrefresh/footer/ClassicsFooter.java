/*
 * Lets the library's classic footer be used where this package's RefreshFooter is expected; all
 * drawing and callbacks come from the superclass.
 */
package com.selvevio.uicomp.widget.smartrefresh.footer;

import android.content.Context;

import com.selvevio.uicomp.widget.smartrefresh.api.RefreshFooter;

/**
 * 经典加载更多尾部，绘制交给 com.scwang 的 ClassicsFooter
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
