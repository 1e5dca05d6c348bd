/*
 * Gathers constants shared across modules: string names for broadcasts and tags, integer codes for
 * scanner page sources and request codes, member roles and audit states, and a page size of 10.
 */
package com.taldabex.component.basemodule.constants;

/**
 * 模块内部用到的常量参数
 *
 */
public class BusinessConstants {

    public static final String OWNER_CERTIFICATION_SUCCESS = "owner_certification_success";
    public static final String OWNER_CERTIFICATION_CLOSEDIALOG = "closedialog";

    //广播名-绑定相关
    public static final String OWNER_CERT_UNBIND_HOUSE = "relation_unbind_house";
    public static final String OWNER_CERT_SETUP_DEFAULTHOUSE = "setup_defaulthouse";
    public static final String OWNER_CERT_CANCEL_BIND_REQUEST = "cancel_bind_request";

    //点击扫码页面来源
    public static class ScannerFromPage {
        /**
         * ScannerFromPage and ScannerRequestCode both use the values 1 and 2. A bare number
         * therefore does not show which of the two sets it came from.
         */
        public static final int MAIN = 1;
        public static final int OPEN_DOOR_SCANCODE = 2;
    }

    //扫码请求码
    public static class ScannerRequestCode {
        public static final int MAIN = 1;
        public static final int OPEN_DOOR_SCANCODE = 2;
    }


    public static final String PUSH_TAG = "push";
    public static final String LIFE = "life";
    public static final String BJ_TAG = "baojie";

    public static final int PAGE_SIZE = 10;


    public static final String MSG_UPDATE = "msg_update";

    //点击地址来源来源 1：扫一扫
    public static final String IS_SCANPAGE_TO_WEBVIEW = "isScanPageToWebView";


    /**
     * The role values run 1, 2, 4 with no 3. A range test such as role <= 2 covers owners and
     * family members but not renters, so compare against these constants directly.
     */
    public static class MemberRole {
        /**
         * 成员角色：业主
         */
        public static final int OWNER = 1;
        /**
         * 成员角色：成员
         */
        public static final int FAMILY_MEMBER = 2;
        /**
         * 成员角色：租户
         */
        public static final int RENTER = 4;

    }

    /**
     * 业主认证审核状态
     */
    public static class AuditStatus {
        /**
         * 待审核
         */
        public final static int TO_AUDITED = 1;
        /**
         * 用户撤销
         */
        public final static int USER_CANCELLED = 2;
        /**
         * 已审核有效的
         */
        public final static int HAS_PASS = 3;
        /**
         * 审核不通过
         */
        public final static int NOT_PASS = 4;
    }
}
