/*
 * Refresh states that mirror the library's; RefreshInternal converts between the two by name, so a
 * constant renamed or added here needs the same name on the library side.
 */
package com.selvevio.uicomp.widget.smartrefresh.constant;

/**
 * 刷新状态，与 com.scwang 的同名状态一一对应
 */
public enum RefreshState {
    None,
    PullDownToRefresh, PullUpToLoad,
    PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased,
    RefreshReleased, LoadReleased,
    Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish
}
