/*
 * Shows or hides the soft keyboard for a given EditText through InputMethodManager.
 */
package com.taldabex.component.basemodule.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏
 */
public class KeyBoardUtil {

    public static void showKeyBoard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request rather than a force, and the EditText generally needs focus
        // for it to take effect.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyBoard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard by the EditText's window token, so the view must be attached to a
        // window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
