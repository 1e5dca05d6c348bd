/*
 * Path strings under the setting host; MineInfoActivity registers itself with MINE_INFO.
 */
package com.taldabex.component.setting.router;

public class SettingPathConstants {
    // 个人信息页
    public static final String MINE_INFO = "mineInfo";
    //  设置主页
    public static final String SETTING = "setting";
}
