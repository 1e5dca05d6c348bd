/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, inside Umeng common; not a dependency, see
   UMConfigure): an analytics host. It keeps the page collection mode and reports nothing. */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    /**
     * The mode is only stored, and nothing here collects pages as the SDK does.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
