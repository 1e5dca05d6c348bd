/*
 * Defines the numeric status codes the API layer compares responses against. The values fall into
 * bands: 2xxx, 3xxx and a single 6011; the HTTP-style 201, 401, 403 and 404; a 10000 to 10032 band
 * that the inline notes tie to tokens, login, permissions and request checks; and negative values
 * for system-level failures. Every constant is a public static final int, so the compiler copies
 * each value into the code that uses it, and code built against an old value keeps that value
 * until it is recompiled.
 */
package com.taldabex.component.basemodule.http;

/**
 * All values are distinct, so each constant can serve as its own case label in a switch over a
 * response code; adding a constant that repeats an existing value would make such a switch fail to
 * compile.
 */
public class ApiExceptionCode {


    /***************** des  接口含有的异常状态码  !!!!!!!!!!!!!!!!!!!  ******************/


    public static final int EXCEPTION_CODE_2001 = 2001;

    /**
     * Codes from 2001 to 2011 form the lowest band; the gap after 2006 means 2007 to 2009 have no
     * constant.
     */
    public static final int EXCEPTION_CODE_2002 = 2002;

    public static final int EXCEPTION_CODE_2003 = 2003;

    public static final int EXCEPTION_CODE_2004 = 2004;

    public static final int EXCEPTION_CODE_2005 = 2005;

    public static final int EXCEPTION_CODE_2006 = 2006;

    public static final int EXCEPTION_CODE_2010 = 2010;

    public static final int EXCEPTION_CODE_2011 = 2011;//不可修改的房况

    /**
     * The 2110 to 2130 run skips 2119, so no constant covers that value.
     */
    public static final int EXCEPTION_CODE_2110 = 2110;


    public static final int EXCEPTION_CODE_2111 = 2111;


    public static final int EXCEPTION_CODE_2112 = 2112;


    public static final int EXCEPTION_CODE_2113 = 2113;


    public static final int EXCEPTION_CODE_2114 = 2114;


    public static final int EXCEPTION_CODE_2115 = 2115;


    public static final int EXCEPTION_CODE_2116 = 2116;


    public static final int EXCEPTION_CODE_2117 = 2117;

    public static final int EXCEPTION_CODE_2118 = 2118;

    public static final int EXCEPTION_CODE_2120 = 2120;


    public static final int EXCEPTION_CODE_2121 = 2121;


    public static final int EXCEPTION_CODE_2122 = 2122;


    public static final int EXCEPTION_CODE_2123 = 2123;


    public static final int EXCEPTION_CODE_2124 = 2124;


    public static final int EXCEPTION_CODE_2125 = 2125;


    public static final int EXCEPTION_CODE_2126 = 2126;


    public static final int EXCEPTION_CODE_2127 = 2127;


    public static final int EXCEPTION_CODE_2128 = 2128;


    public static final int EXCEPTION_CODE_2129 = 2129;


    public static final int EXCEPTION_CODE_2130 = 2130;


    /**
     * The 2301 to 2318 run is kept as its own band, separate from the 21xx codes above.
     */
    public static final int EXCEPTION_CODE_2301 = 2301;

    public static final int EXCEPTION_CODE_2302 = 2302;


    public static final int EXCEPTION_CODE_2303 = 2303;


    public static final int EXCEPTION_CODE_2304 = 2304;


    public static final int EXCEPTION_CODE_2305 = 2305;


    public static final int EXCEPTION_CODE_2306 = 2306;


    public static final int EXCEPTION_CODE_2307 = 2307;


    public static final int EXCEPTION_CODE_2308 = 2308;


    public static final int EXCEPTION_CODE_2309 = 2309;


    public static final int EXCEPTION_CODE_2310 = 2310;


    public static final int EXCEPTION_CODE_2311 = 2311;


    public static final int EXCEPTION_CODE_2312 = 2312;


    public static final int EXCEPTION_CODE_2313 = 2313;


    public static final int EXCEPTION_CODE_2314 = 2314;


    public static final int EXCEPTION_CODE_2315 = 2315;


    public static final int EXCEPTION_CODE_2316 = 2316;

    public static final int EXCEPTION_CODE_2317 = 2327; //房产升级需要升级客户端

    public static final int EXCEPTION_CODE_2318 = 2318;//房产升级需要升级客户端

    /**
     * Codes in the 3xxx band are not listed in numeric order: 3010 is declared after 3201.
     */
    public static final int EXCEPTION_CODE_3001 = 3001;

    public static final int EXCEPTION_CODE_3002 = 3002;

    public static final int EXCEPTION_CODE_3003 = 3003;

    public static final int EXCEPTION_CODE_3004 = 3004;

    public static final int EXCEPTION_CODE_3101 = 3101;

    public static final int EXCEPTION_CODE_3110 = 3110;

    public static final int EXCEPTION_CODE_3201 = 3201;

    /**
     * Placed after 3201 although its value is lower; the declaration order has no effect on the
     * values.
     */
    public static final int EXCEPTION_CODE_3010 = 3010;

    /**
     * These four reuse standard HTTP status numbers (Created, Not Found, Unauthorized, Forbidden),
     * so a body code can equal the transport status of the same response.
     */
    public static final int EXCEPTION_CODE_CREATED_201 = 201;
    public static final int EXCEPTION_CODE_NOT_FOUND_404 = 404;
    public static final int EXCEPTION_CODE_UNAUTHORIZED_401 = 401;
    /**
     * The 10xxx codes are declared out of numeric order, and per their notes several share one
     * meaning: 10000, 10020 and 10028; 10007 and 10009; 10012 and 10013; 10031 and 10032.
     */
    public static final int EXCEPTION_CODE_10014 = 10014;  //令牌解析错误
    public static final int EXCEPTION_CODE_10020 = 10020; //非法请求
    public static final int EXCEPTION_CODE_10022 = 10022; //重复请求
    public static final int EXCEPTION_CODE_10026 = 10026;  //无权限
    public static final int EXCEPTION_CODE_10028 = 10028;  //非法请求
    public static final int EXCEPTION_CODE_10030 = 10030; // 绑定房产超过上限
    public static final int EXCEPTION_CODE_10031 = 10031; //您所申请的房产已存在
    public static final int EXCEPTION_CODE_10032 = 10032; //您所申请的房产已存在
    public static final int EXCEPTION_CODE_10002 = 10002; // 系统异常(参数异常)
    public static final int EXCEPTION_CODE_10010 = 10010; //未登录
    public static final int EXCEPTION_CODE_FORBIDDEN_403 = 403;     //系统异常(署名失败)
    public static final int EXCEPTION_CODE_10012 = 10012;  //没有操作权限
    public static final int EXCEPTION_CODE_10013 = 10013;  //没有操作权限
    public static final int EXCEPTION_CODE_10021 = 10021;
    public static final int EXCEPTION_CODE_10023 = 10023; //10023  令牌超出有效期
    public static final int EXCEPTION_CODE_10024 = 10024;//(联动登出用户)
    public static final int EXCEPTION_CODE_10025 = 10025;//(手机未验证)
    public static final int EXCEPTION_CODE_10027 = 10027;//设备码不允许为空(未知设备)(发送验证码时,请传入deviceChannel)
    public static final int EXCEPTION_CODE_10015 = 10015; //没有操作权限 (访问凭证过期)
    public static final int EXCEPTION_CODE_10016 = 10016;//没有加密所以进这里,抛出了异常
    public static final int EXCEPTION_CODE_10007 = 10007;//openId不存在
    public static final int EXCEPTION_CODE_10009 = 10009;  //openId不存在
    public static final int EXCEPTION_CODE_10001 = 10001; //TOKEN信息错误或过期
    public static final int EXCEPTION_CODE_10003 = 10003;  //你的帐号在另一设备上登录
    public static final int EXCEPTION_CODE_10004 = 10004; //用户被禁用
    public static final int EXCEPTION_CODE_10005 = 10005;  //用户被删除
    public static final int EXCEPTION_CODE_10006 = 10006; // 系统异常(未知错误)
    public static final int EXCEPTION_CODE_10000 = 10000;  //非法请求
    //(请重新发起刷新访问动作)
    public static final int EXCEPTION_CODE_10011 = 10011;  //没有操作权限(刷新凭证过期)
    /**
     * The negative band is set apart from every positive code, so a check such as code < 0 picks
     * out the database, IO, gateway, network and remote-service failures.
     */
    public static final int EXCEPTION_CODE_MINUS_1001 = -1001;    //系统异常(数据库)
    public static final int EXCEPTION_CODE_MINUS_1002 = -1002;    //系统异常(IO)
    public static final int EXCEPTION_CODE_MINUS_1011 = -1011;    //系统异常(网关)
    public static final int EXCEPTION_CODE_MINUS_1012 = -1012;    //系统异常(网络)
    public static final int EXCEPTION_CODE_MINUS_1091 = -1091;    //系统异常(远程服务)

    /**
     * Declared on its own; no other code in the 6xxx range is defined.
     */
    public static final int EXCEPTION_CODE_6011 = 6011;


}
