/*
 * Style constants whose ordinal indexes the library's own table of styles.
 */
package com.selvevio.uicomp.widget.smartrefresh.constant;

/**
 * 刷新头/尾的变换方式。com.scwang 的布局按对象比较，交给它之前换成它的同序号常量
 * （ClassicsHeader.setSpinnerStyle、SmartRefreshLayout.setRefreshHeader 已做）。
 */
public class SpinnerStyle extends com.scwang.smart.refresh.layout.constant.SpinnerStyle {

    /**
     * 平行移动
     */
    public static final SpinnerStyle Translate = new SpinnerStyle(0, true, false);

    protected SpinnerStyle(int ordinal, boolean front, boolean scale) {
        super(ordinal, front, scale);
    }

    /**
     * 对应的 com.scwang 常量
     */
    public static com.scwang.smart.refresh.layout.constant.SpinnerStyle served(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        // Looks up the library constant by ordinal in the inherited values table; Translate, with
        // ordinal 0, maps to values[0].
        return values[style.ordinal];
    }
}
