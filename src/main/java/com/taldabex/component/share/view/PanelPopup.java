/*
 * Bottom-sheet popup that lists share modules in a grid above a cancel button. The constructor
 * inflates and wires the layout, updateGrid supplies the modules, and show applies the window
 * settings and displays the popup at the bottom. Picking a module or tapping cancel notifies the
 * ItemModuleClick listener if one is set, and then dismisses. Tapping the dark backdrop only
 * dismisses.
 */
package com.taldabex.component.share.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldabex.component.share.R;
import com.taldabex.component.share.module.base.BaseShareModule;

import java.util.List;

public class PanelPopup extends PopupWindow {

    public Context mContext;
    public View blackView;
    public View panelPop;
    public MyGridView panelContent;
    public TextView cancelTv;

    public int cancelTextColor;

    public PanelPopup(Context context) {
        super(context);
        // init runs before mContext is assigned, so it uses the context argument; updateGrid later
        // relies on mContext.
        init(context);
        mContext = context;
        // Default cancel text color for when the caller gives none.
        cancelTextColor = Color.parseColor("#ff5a32");
    }

    public PanelPopup(Context context, int cancelTextColor) {
        super(context);
        init(context);
        mContext = context;
        this.cancelTextColor = cancelTextColor;
    }

    private void init(Context context) {

        panelPop = LayoutInflater.from(context).inflate(R.layout.qd_share_share_panel_popup, null);

        blackView = panelPop.findViewById(R.id.black_view);

        panelContent = panelPop.findViewById(R.id.panel_content);
        cancelTv = panelPop.findViewById(R.id.cancel_tv);

        // The backdrop dismisses without telling the listener, unlike the cancel button.
        blackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemModuleClick != null) {
                    itemModuleClick.onCancelClick();
                }
                dismiss();
            }
        });

        panelContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The module comes from the adapter set by updateGrid, so the grid must be filled
                // before any item can be clicked.
                final BaseShareModule itemModule = (BaseShareModule) adapterView.getAdapter().getItem(i);
                if (itemModuleClick != null) {
                    itemModuleClick.onItemModuleClick(itemModule);
                }
                dismiss();
            }
        });
    }

    public interface ItemModuleClick {
        void onItemModuleClick(BaseShareModule itemModule);

        void onCancelClick();
    }

    /**
     * Read at click time, so it can be set before or after show; when it is null, clicks only
     * dismiss.
     */
    public ItemModuleClick itemModuleClick;

    public void setItemModuleClick(ItemModuleClick itemModuleClick) {
        this.itemModuleClick = itemModuleClick;
    }


    public void show() {
        // The color is applied here, so the constructor value takes effect only when the popup is
        // shown.
        cancelTv.setTextColor(cancelTextColor);

        setContentView(panelPop);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // Full width and wrapping height, placed against the bottom edge with no offset.
        showAtLocation(panelPop.getRootView(), Gravity.BOTTOM, 0, 0);
    }


    public void updateGrid(List<BaseShareModule> mList) {
        // Each call builds a new adapter rather than updating the old one.
        PanelGridAdapter panelGridAdapter = new PanelGridAdapter(mContext, mList);
        panelContent.setAdapter(panelGridAdapter);
    }

}
