package com.taldabex.component.login.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Title:不能输入空格的InputFilter
 */
public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Every space in the incoming chunk is removed; text without spaces passes through
        // unchanged.
        String text = source.subSequence(start, end).toString();
        if (text.contains(" ")) {
            return text.replace(" ", "");
        } else {
            return null;
        }
    }

}
