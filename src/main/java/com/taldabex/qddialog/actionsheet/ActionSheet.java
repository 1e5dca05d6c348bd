/*
 * Builds the action sheet entirely in code. The constructor reads the styled attributes once and
 * creates one full-width Button per item plus a cancel Button inside a vertical LinearLayout. It
 * then recycles the attributes and pins the window to the bottom at full width. Item buttons
 * dismiss the sheet and report their index. The cancel button calls cancel(), which goes through
 * the dialog's cancel listener to the caller's OnCancelListener.
 */
package com.taldabex.qddialog.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taldabex.qddialog.R;

/**
 * 底部弹出的操作表：一组选项和一个取消按钮，外观取主题的 actionSheetStyle（未设置时为 ActionSheetStyleIOS7）。
 * 点击选项先关闭再回调 OnItemClickListener；取消按钮、返回键和点击外部回调 OnCancelListener。
 */
public class ActionSheet extends Dialog {

    public ActionSheet(Context context, String[] items, String cancelTitle,
                       final OnItemClickListener itemClickListener, final OnCancelListener cancelListener) {
        super(context, R.style.dialog_base);
        // Attributes come from the theme's actionSheetStyle, or from ActionSheetStyleIOS7 when the
        // theme sets none. The TypedArray must stay open until the last getDrawable and getColor
        // below, and is recycled only after the cancel button is built.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.ActionSheet,
                R.attr.actionSheetStyle, R.style.ActionSheetStyleIOS7);
        int padding = a.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetPadding, 0);
        int spacing = a.getDimensionPixelSize(R.styleable.ActionSheet_qdd_itemSpacing, 0);
        // Read as whole pixels and later applied with COMPLEX_UNIT_PX, so the theme dimension is
        // not scaled a second time.
        float textSize = a.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetTextSize, 0);
        int itemColor = a.getColor(R.styleable.ActionSheet_asItemTextColor, 0xFF1E82FF);

        LinearLayout container = new LinearLayout(context);
        container.setId(R.id.action_sheet_container);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(padding, padding, padding, padding);
        container.setBackground(a.getDrawable(R.styleable.ActionSheet_actionSheetBackground));

        // A null items array gives an empty sheet that holds only the cancel button.
        int count = items == null ? 0 : items.length;
        for (int i = 0; i < count; i++) {
            final int index = i;
            // Picks the background by position. With 3 items, index 0 gets the top background, 1
            // the middle and 2 the bottom; a lone item uses the single background.
            int background = count == 1 ? R.styleable.ActionSheet_singleItemBackground
                    : i == 0 ? R.styleable.ActionSheet_topItemBackground
                    : i == count - 1 ? R.styleable.ActionSheet_bottomItemBackground
                    : R.styleable.ActionSheet_middleItemBackground;
            Button item = createButton(context, items[i], a.getDrawable(background), itemColor, textSize);
            // Dismisses before the callback, so the listener always sees a closed sheet.
            item.setOnClickListener(v -> {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ActionSheet.this, index);
                }
            });
            // Spacing is added only between items, never above the first one.
            container.addView(item, buttonParams(i > 0 ? spacing : 0));
        }

        // A null cancelTitle falls back to the literal 取消. The cancel text color defaults to the
        // item color when the theme gives none.
        Button cancel = createButton(context, cancelTitle == null ? "取消" : cancelTitle,
                a.getDrawable(R.styleable.ActionSheet_cancelButtonBackground),
                a.getColor(R.styleable.ActionSheet_cancelButtonTextColor, itemColor), textSize);
        // Calls cancel() rather than dismiss(), so the cancel listener set below fires.
        cancel.setOnClickListener(v -> cancel());
        container.addView(cancel, buttonParams(a.getDimensionPixelSize(R.styleable.ActionSheet_cancelButtonMarginTop, 0)));
        a.recycle();

        // Wraps the Dialog-level cancel callback, so the caller's listener receives this
        // ActionSheet. A null cancelListener makes every cancel silent.
        setOnCancelListener(dialog -> {
            if (cancelListener != null) {
                cancelListener.onCancel(ActionSheet.this);
            }
        });
        setContentView(container);
        Window window = getWindow();
        // A transparent window background leaves the container's own drawable and padding as the
        // visible edges of the sheet.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private static Button createButton(Context context, String text, Drawable background,
                                       int textColor, float textSize) {
        Button button = new Button(context);
        button.setText(text);
        button.setBackground(background);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return button;
    }

    private static LinearLayout.LayoutParams buttonParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Alias of isShowing().
     */
    public boolean isShown() {
        return isShowing();
    }

    public interface OnItemClickListener {
        void onItemClick(ActionSheet actionSheet, int index);
    }

    public interface OnCancelListener {
        void onCancel(ActionSheet actionSheet);
    }
}
