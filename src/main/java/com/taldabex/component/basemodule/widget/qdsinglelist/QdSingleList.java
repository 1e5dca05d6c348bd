/*
 * Builds a settings-style row inside a RelativeLayout: an icon, a title, an optional description
 * and a right arrow. The constructor reads styled XML attributes into the public m-fields,
 * inflates the row layout into itself, looks up the four child views and applies each field to its
 * view. Afterwards each show, hide or update method changes one field and re-runs only the
 * matching update step, so the views follow the fields only when changes go through those methods.
 */
package com.taldabex.component.basemodule.widget.qdsinglelist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.R;

/**
 * 单行列表项，包含图标、标题、描述和右侧箭头。
 */
public class QdSingleList extends RelativeLayout {

    /**
     * Match the int values of the titleStyle attribute; updateTitle only acts on TITLE_STYLE_BOLD.
     */
    public static final int TITLE_STYLE_NORMAL = 0;
    public static final int TITLE_STYLE_BOLD  = 1;

    /** 图标。 */
    public ImageView qdSingleListIcon;
    /** 标题。 */
    public TextView  qdSingleListTitle;
    /** 描述。 */
    public TextView  qdSingleListDesc;
    /** 右侧箭头。 */
    public ImageView qdSingleListArrow;

    /**
     * A null icon keeps the icon hidden even while mShowIcon is true.
     */
    public Drawable mIcon;

    /**
     * No XML attribute sets this; only hideIcon and showIcon change it.
     */
    public boolean mShowIcon = true;
    public String  mTitleText;
    /**
     * null in mTitleColor and mDescColor, and -1 in mTitleSize and mDescSize, mean "not set", and
     * the view keeps its layout value.
     */
    public Integer mTitleColor;
    /**
     * Stored in pixels, as getDimension converts the XML dimension.
     */
    public float   mTitleSize;
    /** 标题样式，粗体或非粗体。 */
    public int     mTitleStyle;

    public String  mDescText;
    public Integer mDescColor;
    public float   mDescSize;

    /** 是否显示描述。 */
    public boolean mShowDesc;
    public boolean mShowArrow;

    public QdSingleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Only works after the row layout has been inflated into this view; before that findViewById
     * finds none of these ids.
     */
    private void assignViews() {
        qdSingleListIcon = (ImageView) findViewById(R.id.qd_single_list_icon);
        qdSingleListTitle = (TextView) findViewById(R.id.qd_single_list_title);
        qdSingleListDesc = (TextView) findViewById(R.id.qd_single_list_desc);
        qdSingleListArrow = (ImageView) findViewById(R.id.qd_single_list_arrow);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.qd_base_QdSingleList);
        mIcon = typedArray.getDrawable(R.styleable.qd_base_QdSingleList_qd_base_qsl_icon);
        mTitleText = typedArray.getString(R.styleable.qd_base_QdSingleList_qd_base_qsl_titleText);
        // hasValue separates an absent color, kept as null, from an explicit 0, which is a real
        // transparent color.
        mTitleColor = typedArray.hasValue(R.styleable.qd_base_QdSingleList_qd_base_qsl_titleColor)
                ? typedArray.getColor(R.styleable.qd_base_QdSingleList_qd_base_qsl_titleColor, 0) : null;
        mTitleSize = typedArray.getDimension(R.styleable.qd_base_QdSingleList_qd_base_qsl_titleSize, -1);
        mTitleStyle = typedArray.getInt(R.styleable.qd_base_QdSingleList_qd_base_qsl_titleStyle, TITLE_STYLE_NORMAL);

        mDescText = typedArray.getString(R.styleable.qd_base_QdSingleList_qd_base_qsl_descText);
        mDescColor = typedArray.hasValue(R.styleable.qd_base_QdSingleList_qd_base_qsl_descColor)
                ? typedArray.getColor(R.styleable.qd_base_QdSingleList_qd_base_qsl_descColor, 0) : null;
        mDescSize = typedArray.getDimension(R.styleable.qd_base_QdSingleList_qd_base_qsl_descSize, -1);
        mShowDesc = typedArray.getBoolean(R.styleable.qd_base_QdSingleList_qd_base_qsl_showDesc, false);

        // A non-empty descText forces the description on, so descText "abc" with showDesc false
        // still shows it.
        if (mDescText != null && mDescText.length() > 0) {
            mShowDesc = true;
        }

        mShowArrow = typedArray.getBoolean(R.styleable.qd_base_QdSingleList_qd_base_qsl_showArrow, true);

        // Every value is already copied into fields, so the array can be recycled before the views
        // are built.
        typedArray.recycle();
        updateUIByMode();
    }

    private void updateArrow() {
        if (mShowArrow) {
            qdSingleListArrow.setVisibility(VISIBLE);
        } else {
            qdSingleListArrow.setVisibility(GONE);
        }
    }

    private void updateDesc() {
        if (mShowDesc) {
            qdSingleListDesc.setVisibility(VISIBLE);
            qdSingleListDesc.setText(mDescText);
            if (mDescColor != null) {
                qdSingleListDesc.setTextColor(mDescColor);
            }
            // getDimension returned pixels, so the size is applied in pixels here.
            if (mDescSize != -1) {
                qdSingleListDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescSize);
            }
        } else {
            qdSingleListDesc.setVisibility(GONE);
        }
    }

    private void updateIcon() {
        if (!mShowIcon || mIcon == null) {
            qdSingleListIcon.setVisibility(GONE);
        } else {
            qdSingleListIcon.setVisibility(VISIBLE);
            qdSingleListIcon.setImageDrawable(mIcon);
        }
    }

    private void updateTitle() {
        qdSingleListTitle.setText(mTitleText);
        // Bold is only switched on here, never off.
        if (mTitleStyle == QdSingleList.TITLE_STYLE_BOLD) {
            qdSingleListTitle.getPaint().setFakeBoldText(true);
        }

        if (mTitleColor != null) {
            qdSingleListTitle.setTextColor(mTitleColor);
        }
        if (mTitleSize != -1) {
            // The size goes to the paint as a raw pixel value, matching how mTitleSize was read.
            qdSingleListTitle.getPaint().setTextSize(mTitleSize);
        }
    }

    private void updateUI() {
        updateIcon();
        updateTitle();
        updateDesc();
        updateArrow();
    }

    /**
     * Inflates with this view as root, so the row's children attach directly under it; it runs
     * once from init, and a second call would add a second set of children.
     */
    private void updateUIByMode() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.qd_base_qd_single_list_item, this);

        assignViews();
        updateUI();
    }

    public ImageView getQdSingleListArrow() {
        return qdSingleListArrow;
    }

    public TextView getQdSingleListDesc() {
        return qdSingleListDesc;
    }

    public ImageView getQdSingleListIcon() {
        return qdSingleListIcon;
    }

    public TextView getQdSingleListTitle() {
        return qdSingleListTitle;
    }

    public String getTitleText() {
        return mTitleText;
    }

    /**
     * 隐藏右侧箭头图标。
     */
    public void hideArrow() {
        // Each show and hide method sets its flag and refreshes only that part of the row.
        mShowArrow = false;
        updateArrow();
    }

    /**
     * 隐藏描述。
     */
    public void hideDesc() {
        mShowDesc = false;
        updateDesc();
    }

    /**
     * 隐藏图标。
     */
    public void hideIcon() {
        mShowIcon = false;
        updateIcon();
    }

    /**
     * 显示右侧箭头图标。
     */
    public void showArrow() {
        mShowArrow = true;
        updateArrow();
    }

    /**
     * 显示描述。
     *
     * @param desc 显示的描述信息。
     */
    public void showDesc(String desc) {
        mShowDesc = true;
        // The text is replaced even when desc is null, which shows an empty description.
        mDescText = desc;
        updateDesc();
    }

    /**
     * 以指定颜色显示描述。
     *
     * @param desc  显示的描述信息。
     * @param color 描述文本颜色。
     */
    public void showDesc(String desc, int color) {
        // Color is stored before showDesc so that updateDesc applies it.
        mDescColor = color;
        showDesc(desc);
    }

    /**
     * 显示图标。
     */
    public void showIcon() {
        mShowIcon = true;
        updateIcon();
    }

    /**
     * 显示图标
     */
    public void showIcon(Drawable icon) {
        // A null icon leaves the icon hidden, because updateIcon checks mIcon.
        mIcon = icon;
        showIcon();
    }

    /**
     * 更新标题文本颜色
     */
    public void updateTitleColor(int titleColor){
        this.mTitleColor = titleColor;
        // Re-runs the whole title update, so text, size and bold style are applied again too.
        updateTitle();
    }

    /**
     * 更新标题。
     *
     * @param title 更新的标题内容。
     */
    public void updateTitle(String title) {
        mTitleText = title;
        updateTitle();
    }

    public enum Mode {
        SINGLE(0),
        ROUND(1);

        public int mIntValue;

        Mode(int intValue) {
            this.mIntValue = intValue;
        }

        /**
         * Only 1 maps to ROUND; any other value, such as 0, 2 or -1, falls back to SINGLE.
         */
        public static Mode mapIntToValue(int value) {
            if (value != 1) {
                return SINGLE;
            }
            return ROUND;
        }

        public int getIntValue() {
            return mIntValue;
        }
    }
}
