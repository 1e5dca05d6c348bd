/*
 * Binds single project rows and styles each one by its tag. A "located" row shows location and
 * refresh icons, an indented name and color c1, while every other row hides those icons, clears
 * the margin and uses color c4. A non-empty title appears as a row title. Distance visibility
 * follows the tag, or, for untagged rows, whether a distance exists. Tapping the refresh icon
 * calls the RefreshListener passed to the constructor.
 */
package com.taldabex.component.city.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;

import com.blankj.utilcode.util.StringUtils;
import com.selvevio.uicomp.widget.smartrefresh.util.SmartUtil;

public class ProjectHeaderAdapter extends BaseQuickAdapter<BrickProjectBean, BaseViewHolder> {
    /**
     * May be null, since the refresh click checks it before calling.
     */
    public RefreshListener listener;

    public interface RefreshListener {
        void refresh();
    }

    public ProjectHeaderAdapter(int layoutResId, RefreshListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BrickProjectBean item) {
        helper.setVisible(R.id.iv_refresh, false);
        helper.setVisible(R.id.tv_distance, false);
        // isEmpty runs first, so equals is never called on an empty tag. Each branch sets icon
        // visibility, margin and text color explicitly, so a recycled row never keeps the other
        // branch's styling.
        if(!StringUtils.isEmpty(item.getTag())&&item.getTag().equals("located")){
            helper.setVisible(R.id.tv_distance,false);
            helper.setVisible(R.id.iv_refresh, true);
            helper.setVisible(R.id.iv_location,true);
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) helper.getView(R.id.tv_name).getLayoutParams();
            // Indents the located row's name by SmartUtil.dp2px(24.0F). The other branch resets
            // this margin to zero.
            layoutParams.setMargins(SmartUtil.dp2px(24.0F),0,0,0);
            helper.getView(R.id.tv_name).setLayoutParams(layoutParams);
            SkinUtils.setImageColorWithBackground(helper.getView(R.id.iv_location));
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.qd_base_c1));
        }else{
            helper.setVisible(R.id.tv_distance, true);
            helper.setVisible(R.id.iv_refresh, false);
            helper.setVisible(R.id.iv_location,false);
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) helper.getView(R.id.tv_name).getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            helper.getView(R.id.tv_name).setLayoutParams(layoutParams);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.qd_base_c4));
        }
        // setGone with true shows the title, while an empty title removes the title view from the
        // layout.
        if(!StringUtils.isEmpty(item.getTitle())){
            helper.setGone(R.id.row_title, true);
            helper.setText(R.id.row_title, item.getTitle());
        }else{
            helper.setGone(R.id.row_title, false);
        }
        helper.setText(R.id.tv_name, item.getProjectName());
        // "hideDistance" and "located" hide the distance, and any other non-empty tag sets its
        // text while keeping the visible state set above. Untagged rows show the distance only
        // when it is non-empty, so "" hides it.
        if(!StringUtils.isEmpty(item.getTag())){
            if(item.getTag().equals("hideDistance")||item.getTag().equals("located")){
                helper.setVisible(R.id.tv_distance,false);
            }else{
                helper.setText(R.id.tv_distance, item.getDistance());
            }
        }else{
            if (!StringUtils.isEmpty(item.getDistance())) {
                helper.setVisible(R.id.tv_distance, true);
                helper.setText(R.id.tv_distance, item.getDistance());
            } else {
                helper.setVisible(R.id.tv_distance, false);
            }
        }

        // Attached on every bind, replacing the listener left by the view's previous row.
        helper.getView(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.refresh();
            }
        });
    }
}
