/*
 * Receives the reply string for one bridge call and is passed to handlers so they can answer.
 */
package app.webbridge;

/**
 * Title:CallBackFunction
 * Description:aphone和js交互回调使用的告知功能
 */

public interface CallBackFunction {
    void onCallBack(String data);
}
