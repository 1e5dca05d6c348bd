/*
 * Base screen with a title bar (left button, title, right button, divider) above a content frame.
 * The subclass must create the StateLayoutManager in initStatusLayout. initBaseView then binds the
 * bar, sets defaults (back arrow that finishes, title text), and puts the manager's root view in
 * the frame before onQdCreated runs. The show methods switch that manager's state. The setters
 * restyle or rewire the bar buttons.
 */
package com.taldabex.component.basemodule.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.base.basestate.StateLayoutManager;
import com.taldabex.component.basemodule.utils.DisplayUtil;

/**
 * <br>================================================
 * <br>
 * Class Name：BaseTitleActivity
 * <p>
 * Class Description：公共基类
 * <p>
 * <br>================================================
 */
public abstract class BaseTitleActivity extends BasePermissionActivity {

    /**
     * Must be assigned by the subclass in initStatusLayout. initBaseView adds its root view
     * straight away.
     */
    public StateLayoutManager statusLayoutManager;

    public FrameLayout fl_content;

    public TextView leftTv;

    public TextView titleTv;

    public TextView rightTv;

    public View titleDivider;


    @Override
    public void onQdCreate(Bundle savedInstanceState) {
        //加载标题和内容
        setContentView(R.layout.qd_base_ac_base_title_layout);
        /** 初始化 各种布局*/
        initStatusLayout();
        initBaseView();
        // Runs last, so subclasses find the title bar and content frame already bound.
        onQdCreated(savedInstanceState);
    }

    public abstract void onQdCreated(Bundle savedInstanceState);

    /**
     * 初始化状态布局
     */
    public abstract void initStatusLayout();

    /**
     * 显示加载中
     */
    public void showLoading() {
        statusLayoutManager.showLoading();
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        statusLayoutManager.goneLoading();
    }

    /**
     * 显示加载错误
     */
    public void showError() {
        statusLayoutManager.showError();
    }

    /**
     * 显示业务内容内容
     */
    public void showContent() {
        statusLayoutManager.showContent();
    }


    /**
     * 显示网络失败页面
     */
    public void showNetWorkError() {
        statusLayoutManager.showNetWorkError();
    }

    /**
     * 显示数据为空页面
     */
    public void showEmptyData() {
        statusLayoutManager.showEmptyData();
    }


    /**
     * 初始化基础布局的View
     */
    private void initBaseView() {
        fl_content = findViewById(R.id.qd_base_content_fl);
        leftTv = (TextView) this.findViewById(R.id.qd_base_left_tv);
        rightTv = (TextView) this.findViewById(R.id.qd_base_right_tv);
        titleTv = (TextView) this.findViewById(R.id.qd_base_title_tv);
        titleDivider = this.findViewById(R.id.qd_base_title_divider);

        // addContent below clears the frame and adds the same root again, so the frame ends up
        // holding that root exactly once.
        fl_content.addView(statusLayoutManager.getRootLayout());

        // Default action of the left button. setLeftBtnClick replaces it.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        //默认加一个返回按钮
        setLeftBtnDrawable(R.drawable.qd_base_selector_back_bt);
       //默认标题设置为空
        if (getTitleText() == null) {
            titleTv.setText("");
        } else {
            // getTitleText is called twice. A null title shows as "" and any other value is shown
            // as given.
            titleTv.setText(getTitleText());
        }


        addContent();


    }
    public abstract  String getTitleText();
    /**
     * Removes every child of the content frame first, so the frame holds only the state root.
     */
    private void addContent() {
        fl_content.removeAllViews();
        fl_content.addView(statusLayoutManager.getRootLayout());
    }


    public View getTitleDivider() {
        return titleDivider;
    }

    /**
     * 设置标题分割线的显示和隐藏
     *
     * @param visible
     */
    public void setTitleDivider(boolean visible) {
        // GONE removes the divider from layout entirely, not just from view.
        titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getLeftBtn() {
        return leftTv;
    }

    public TextView getRightBtn() {
        return rightTv;
    }

    /**
     * 更新标题文本值
     *
     * @param title
     */
    public void updateTitleTxt(String title) {
        titleTv.setText(title);
    }

    /**
     * 左图标按钮
     *
     * @param drawableId
     */
    public void setLeftBtnDrawable(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the bounds set just above. The left slot gets the icon
        // and the other three are cleared.
        leftTv.setCompoundDrawables(drawable, null, null, null);// 设置左图标
    }

    /**
     * 右图标按钮
     *
     * @param drawableId
     */
    public void setRightBtnDrawable(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTv.setCompoundDrawables(null, null, drawable, null);// 设置右图标
    }

    public void setLeftBtnTxt(String text) {
        leftTv.setText(text);
        // Adds 5dp on the left and resets the other three paddings to 0.
        leftTv.setPadding(DisplayUtil.dp2px(5), 0, 0, 0);
    }

    public void setRightBtnTxt(String text) {
        rightTv.setText(text);
        // Adds 5dp on the right and resets the other three paddings to 0.
        rightTv.setPadding(0, 0, DisplayUtil.dp2px(5), 0);
    }

    public void setRightBtnTxtColr(int colorRes) {
        // Takes a color resource id, not a packed color value.
        rightTv.setTextColor(getResources().getColor(colorRes));
    }

    public void setLeftBtnClick(View.OnClickListener clickListener) {
        leftTv.setOnClickListener(clickListener);
    }

    public void setRightBtnClick(View.OnClickListener clickListener) {
        rightTv.setOnClickListener(clickListener);
    }

    public void showLeftBtn() {
        leftTv.setVisibility(View.VISIBLE);
    }

    public void hideLeftBtn() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        leftTv.setVisibility(View.INVISIBLE);
    }

    public void showRightBtn() {
        rightTv.setVisibility(View.VISIBLE);
    }

    public void hideRightBtn() {
        rightTv.setVisibility(View.INVISIBLE);
    }
}
