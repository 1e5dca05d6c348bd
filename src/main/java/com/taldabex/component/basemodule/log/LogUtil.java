package com.taldabex.component.basemodule.log;

import com.taldabex.component.basemodule.constants.BaseConstants;

import f.m.a.j_2;

/**
 * 描述: 日志工具类
 */
public class LogUtil {

    /**
     * debug进行格式化处理
     */
    public static String handleDebugLogFormat(String message){
        // This turns "{}" placeholders into "%s" for format-style output, so "a {} b" becomes "a
        // %s b".
        return message.replace("{}","%s");
    }

    public static void d(String message, Object... args){
        // Every method here returns early unless BaseConstants.DEBUG is true, so nothing is logged
        // in other builds.
        if(!BaseConstants.DEBUG)return;
        j_2.a(handleDebugLogFormat(message), args);
    }

    public static void i(String message, Object... args){
        if(!BaseConstants.DEBUG)return;
        j_2.c(handleDebugLogFormat(message), args);
    }

    public static void e(String message, Object... args){
        if(!BaseConstants.DEBUG)return;
        j_2.b(handleDebugLogFormat(message), args);
    }

    public static void w(String message, Object... args){
        if(!BaseConstants.DEBUG)return;
        j_2.e(handleDebugLogFormat(message), args);
    }


    public static void d(String message){
        if(!BaseConstants.DEBUG)return;
        // The Object cast selects the overload without format arguments, so a "%" inside the
        // message is not taken as a placeholder.
        j_2.a((Object) message);
    }

    public static void i(String message){
        if(!BaseConstants.DEBUG)return;
        j_2.c(message, new Object[0]);
    }

    public static void e(String message){
        if(!BaseConstants.DEBUG)return;
        j_2.b(message, new Object[0]);
    }

    public static void w(String message){
        if(!BaseConstants.DEBUG)return;
        j_2.e(message);
    }

    public static void json(String jsonString){
        if(!BaseConstants.DEBUG)return;
        // The string goes to the same j_2.a call as the debug-object overload, with no
        // DEBUG-independent handling.
        j_2.a(jsonString);
    }

}
