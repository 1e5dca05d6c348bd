/*
 * Shared constants for the owner certification module: request and result codes, verification-code
 * message types, error codes, audit states and role numbers. Nested classes only group related
 * codes, and nothing here holds state. The role label arrays are indexed by the same numbers as
 * QdRole, so a role number read from a response can be turned into a label without a lookup map.
 */
package com.taldabex.component.owner_certification.constant;

public class GlobalConstant {
    public static final int PUBLIC_RESULT_CODE = 200;
    public static final int PUBLIC_REQUEST_CODE = 100;
    public static final String OWNER_CERTIFICATION_SUCCESS = "owner_certification_success";
    public static final String QDTaldabexTelePhoneNumber = "4000818181";
    /**
     * sourceType
     */
    public static final int SOURCETYPE_FROM_PHONE = 1; //区分从手机入口进入还是从APP的主页面进入
    //倒数计时时间
    public static final int SMSTIME=60*1000;
    /**
     * The codes are sparse: 1, then 11 to 14, then 16 and 17. No constant for 15 is defined, so
     * the send-code values cannot be treated as a contiguous range.
     */
    public static class MsgType {
        public final static int MSG_TYPE_REGISTER = 1;
        public final static int MSG_TYPE_REGISTER_SENDCODE = 11;
        public final static int MSG_TYPE_FORGET_PWD_SENDCODE = 12;
        public final static int MSG_TYPE_MODIFY_PWD_SENDCODE = 13;
        public final static int MSG_TYPE_ONWER_SENDCODE = 14;
        public final static int MSG_TYPE_OWNER_CERTIFICATION_SENDCODE = 16;     //绑定房屋获取验证码
        public final static int MSG_TYPE_MODIFY_PHONE_SENDCODE = 17;    //更换手机号获取验证码
    }

    /**
     * Values 1001 to 1005 are numbered in order, while 400 stands apart from them. A handler that
     * switches on these codes should cover 400 on its own.
     */
    public static class ExceptionCode {
        public final static int EXCEPTION_CODE_400 = 400;//环信发生错误

        public final static int MEMBER_NOT_EXIT_1001 = 1001;//用户不存在

        public final static int MEMBER_PASSWORD_ERROR_1002 = 1002;//用户名或密码错误

        public final static int MEMBER_EXIT_1003 = 1003;//用户已存在

        public final static int ACCOUNT_NOT_EXIT_1004 = 1004;//验证码不存在

        public final static int PASSWORD_UNMATCH_1005 = 1005;//密码不一致
    }

    /**
     * The four states run from 1 to 4. Code that checks for a finished audit would compare against
     * HAS_PASS (3) or NOT_PASS (4).
     */
    public static class AuditStatus {
        public static final int TO_AUDITED = 1; //待审核
        public static final int USER_CANCELLED = 2; //用户取消
        public static final int HAS_PASS = 3; //审核通过
        public static final int NOT_PASS = 4; //审核失败
    }

    /**
     * These values match the QdRole numbers for owner (1), family member (2) and renter (4).
     * Either class can therefore index the label arrays below, but this class has no value 3.
     */
    public static class MemberRole {
        public static final int OWNER = 1; //业主
        public static final int FAMILY_MEMBER = 2; //家庭成员
        public static final int RENTER = 4; //租客
    }

    /**
     * These are boxed Integer values, unlike the int constants elsewhere in this class. Compare
     * them with equals or intValue rather than relying on reference equality.
     */
    public static class QdRole {
        public static final Integer Owner = 1; // 业主
        public static final Integer Famity = 2; // 家属
        public static final Integer Friend = 3; // 朋友
        public static final Integer Renter = 4; // 租客
        public static final Integer Decorator = 5; // 装修负责人
        public static final Integer Visitor = 6; // 游客
        public static final Integer Housekeeper = 9; // 家政/保姆
        public static final Integer Driver = 10; // 司机
    }


    public static final Integer[] GoodsStatusReceipt = {101, 102};
    /**
     * The array has length 11 and is indexed by QdRole number. For example, RoleStr[QdRole.Driver]
     * is RoleStr[10], the driver label. Indexes 0, 7 and 8 hold empty strings because no role uses
     * them. Any number above 10 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] RoleStr = new String[]{"", "业主", "家庭成员", "业主朋友", "租客", "装修负责人", "游客", "", "", "保姆", "司机"};
    /**
     * Uses the same indexing as RoleStr and differs only in the label at index 3.
     */
    public static final String[] RoleStrForInvitation = new String[]{"", "业主", "家庭成员", "朋友", "租客", "装修负责人", "游客", "", "", "保姆", "司机"};
    /**
     * Holds role numbers 1 and 2 (owner and family member), while RoleInHouseV24 narrows the set
     * to owner only.
     */
    public static final Integer[] RoleInHouse = new Integer[]{1, 2};
    public static final Integer[] RoleInHouseV24 = new Integer[]{1};

    public static final String ORGANID = "20190610163915270f6";


    public static final String Sex_Sercet = "-1";
    public static final String Sex_Male = "1";
    public static final String Sex_Female = "0";
    /**
     * A relative path ending in a slash, so a file name can be appended directly.
     */
    public static final String picTempPath = "taldabex/bizOwner/temp/pic/";

}
