package com.taldabex.component.login.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Title:不能输入空格的InputFilter
 */
public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only a single-space chunk is dropped; pasted text that contains spaces passes through
        // unchanged.
        if (source.equals(" ")) {
            return "";
        } else {
            return null;
        }
    }

}
