/*
 * Empty-data placeholder that inflates a shared layout into this RelativeLayout: an image, a
 * title, an optional description and an optional action button. In the XML constructors, attribute
 * values are read into the ev* fields first. updateUI then inflates the layout, looks up the child
 * views and pushes every field through its setter. Each setter stores its value but changes views
 * only once isAssignView is true, so values set before inflation are kept and applied later. A
 * null title or image falls back to a default resource, while empty description or button text
 * hides that view.
 */
package com.taldabex.component.basemodule.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.R;

/**
 * description:无数据占位图
 */


public class QdBaseEmptyView extends RelativeLayout {

    public LinearLayout rootLayout;
    public ImageView emptyImage;
    public TextView emptyText;

    public String evTitle;
    public Drawable evImg;
    public String evBtnText;
    public String evDesc;
    public TextView emptyDesc;
    public TextView emptyActionBtn;

    /**
     * Set to true by assignViews after the child lookups. The setters check it so they can be
     * called before the child views exist.
     */
    public boolean isAssignView = false;


    public QdBaseEmptyView(Context context) {
        super(context);
        // No attributes exist here, so every ev* field is null and updateView shows the default
        // title, the default image and no description or button.
        updateUI();
    }

    public QdBaseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QdBaseEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.QdBaseEmptyView);
            evImg = typedArray.getDrawable(R.styleable.QdBaseEmptyView_qd_base_qev_img);
            evTitle = typedArray.getString(R.styleable.QdBaseEmptyView_qd_base_qev_title);
            evDesc = typedArray.getString(R.styleable.QdBaseEmptyView_qd_base_qev_desc);
            evBtnText = typedArray.getString(R.styleable.QdBaseEmptyView_qd_base_qev_btnText);
            // The values are already held in the fields, so the TypedArray can be given back
            // before the UI is built.
            typedArray.recycle();
        }
        updateUI();
    }

    private void updateUI() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly to this view, which is
        // what lets findViewById in assignViews find them.
        li.inflate(R.layout.qd_base_common_empty_view, this);
        assignViews();
        updateView();
    }


    private void assignViews() {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        emptyImage = (ImageView) findViewById(R.id.empty_image);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyDesc = (TextView) findViewById(R.id.empty_desc);
        emptyActionBtn = (TextView) findViewById(R.id.empty_action_btn);
        isAssignView = true;
    }

    private void updateView() {
        // A background set on this view, for example from XML, is reused on the inner root layout.
        // Without one, a fixed color resource is used.
        if (getBackground() == null)
            rootLayout.setBackgroundResource(R.color.qd_base_color_f2f2f2);
        else
            rootLayout.setBackgroundDrawable(getBackground());

        setEvTitle(evTitle);
        setEvImg(evImg);
        setEvDesc(evDesc);
        setEvBtnText(evBtnText);
    }


    /**
     * 设置空页面文字
     *
     * @param evTitle
     */
    public void setEvTitle(String evTitle) {
        this.evTitle = evTitle;
        if (isAssignView) {
            if (evTitle == null) {
                // A null title shows the default empty-title string, but an empty string is shown
                // as is, because only null is checked.
                emptyText.setText(R.string.qd_base_common_empty_title);
            } else {
                emptyText.setText(evTitle);
            }
        }
    }

    /**
     * 设置空页面图片
     *
     * @param evImg
     */
    public void setEvImg(Drawable evImg) {
        this.evImg = evImg;
        if (isAssignView) {
            if (evImg == null) {
                emptyImage.setImageResource(R.drawable.qd_base_empty_iv);
            } else {
                emptyImage.setImageDrawable(evImg);
            }
        }
    }

    /**
     * 设置背景
     *
     * @param background
     */
    public void setEvBg(Drawable background) {
        // Goes straight to the inner root layout without checking isAssignView, and no field
        // records it.
        rootLayout.setBackgroundDrawable(background);
    }

    /**
     * 设置描述
     *
     * @param desc
     */
    public void setEvDesc(String desc) {
        this.evDesc = desc;
        if (isAssignView) {
            // TextUtils.isEmpty treats null and "" the same, so either value hides the description
            // line.
            if (TextUtils.isEmpty(desc)) {
                emptyDesc.setVisibility(GONE);
            } else {
                emptyDesc.setVisibility(VISIBLE);
                emptyDesc.setText(desc);
            }
        }
    }

    /**
     * 设置按钮文案，为空时不显示按钮
     *
     * @param text
     */
    public void setEvBtnText(String text) {
        this.evBtnText = text;
        if (isAssignView) {
            // For example, setEvBtnText("") or setEvBtnText(null) hides the button, while
            // setEvBtnText("Retry") shows it with that label.
            if (TextUtils.isEmpty(text)) {
                emptyActionBtn.setVisibility(GONE);
            } else {
                emptyActionBtn.setVisibility(VISIBLE);
                emptyActionBtn.setText(text);
            }
        }
    }

    /**
     * 设置按钮点击监听
     *
     * @param onClickListener
     */
    public void setEvBtnClickListener(View.OnClickListener onClickListener) {
        // A listener passed before the views are assigned is dropped, not kept for later.
        if (isAssignView) {
            emptyActionBtn.setOnClickListener(onClickListener);
        }
    }
}
