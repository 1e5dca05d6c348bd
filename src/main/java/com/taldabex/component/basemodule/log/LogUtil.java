/*
 * Debug-only logging facade over the orhanobut Logger: every method returns at once unless
 * BaseConstants.DEBUG is true. The varargs overloads first turn brace placeholders into format
 * specifiers, while the single-string overloads and json pass the text through unconverted.
 */
package com.taldabex.component.basemodule.log;

import com.taldabex.component.basemodule.constants.BaseConstants;

import com.orhanobut.logger.Logger;

/**
 * 描述: 日志工具类
 */
public class LogUtil {

    /**
     * debug进行格式化处理
     */
    public static String handleDebugLogFormat(String message){
        // Each "{}" becomes "%s", e.g. "id={} name={}" turns into "id=%s name=%s" for Logger to
        // fill from the args; a null message throws NullPointerException.
        return message.replace("{}","%s");
    }

    public static void d(String message, Object... args){
        if(!BaseConstants.DEBUG)return;
        Logger.d(handleDebugLogFormat(message), args);
    }

    public static void i(String message, Object... args){
        if(!BaseConstants.DEBUG)return;
        Logger.i(handleDebugLogFormat(message), args);
    }

    public static void e(String message, Object... args){
        if(!BaseConstants.DEBUG)return;
        Logger.e(handleDebugLogFormat(message), args);
    }

    public static void w(String message, Object... args){
        if(!BaseConstants.DEBUG)return;
        Logger.w(handleDebugLogFormat(message), args);
    }


    public static void d(String message){
        if(!BaseConstants.DEBUG)return;
        // Only the varargs overloads convert placeholders, so here a "{}" is logged literally.
        Logger.d((Object) message);
    }

    public static void i(String message){
        if(!BaseConstants.DEBUG)return;
        Logger.i(message, new Object[0]);
    }

    public static void e(String message){
        if(!BaseConstants.DEBUG)return;
        Logger.e(message, new Object[0]);
    }

    public static void w(String message){
        if(!BaseConstants.DEBUG)return;
        Logger.w(message);
    }

    public static void json(String jsonString){
        if(!BaseConstants.DEBUG)return;
        // The string goes to Logger.json, not to the Logger.d call of the debug-object overload, with no
        // DEBUG-independent handling.
        Logger.json(jsonString);
    }

}
