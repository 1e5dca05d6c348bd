/*
 * Lays text out by hand: splitText breaks it into lines from each character's measured width,
 * keeps at most getMaxLines() lines and ends cut text with an ellipsis. It returns the string
 * without setting it, and it reads the measured width, so it must run after measurement.
 */
package com.taldabex.component.basemodule.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义TextView，支持最多显示数量
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(@NonNull Context context) {
        super(context);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float getSingleCharWidth(char ch) {
        float[] vals = new float[1];

        getPaint().getTextWidths(new char[]{ch}, 0, 1, vals);

        return vals[0];
    }

    public String splitText(CharSequence text) {

        if (TextUtils.isEmpty(text)) {
            return "";
        }

        List<StringBuilder> lines = new ArrayList<>();
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int currentWidth = 0;
        int singleCharWidth;
        StringBuilder builder = new StringBuilder();

        int len = text.length();

        for (int i = 0; i < len; i++) {
            char ch = text.charAt(i);
            // Widths are truncated to int, dropping each character's fraction.
            singleCharWidth = (int) getSingleCharWidth(ch);
            currentWidth += singleCharWidth;

            // The non-empty check lets an over-wide character still take a line alone, and i--
            // retries the overflowing character on the new line; before measurement maxWidth is 0,
            // giving one character per line.
            if (currentWidth > maxWidth && builder.length() > 0) {
                // Every closed line ends with a space; the final line, added below, does not.
                lines.add(builder.append(" "));
                builder = new StringBuilder();
                i--;
                currentWidth = 0;
            } else {
                builder.append(ch);
                if (i == len - 1) {
                    lines.add(builder);
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        int maxLines = getMaxLines();
        boolean needEllipsize = false;

        // With no max lines set, getMaxLines() returns Integer.MAX_VALUE and nothing is cut.
        if (lines.size() > maxLines) {
            needEllipsize = true;
        }

        List<StringBuilder> visibleLines = needEllipsize ? lines.subList(0, maxLines) : lines;

        for (StringBuilder line : visibleLines) {
            sb.append(line);
        }

        // 内容超出最大行数时，在末尾添加省略号
        if (needEllipsize) {
            int length = sb.length();
            // Replaces the three characters before the trailing space: a last kept line "abcdef "
            // becomes "abc... ".
            sb.replace(Math.max(0, length - 3 - 1), length - 1, "...");
        }

        return sb.toString();
    }
}
