/*
 * Binds each service menu entry into one grid cell, setting its display name as text and loading
 * its image from the entry's image URL. HomeAdapter creates it for the service section and handles
 * clicks there.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ServiceDetail;

import java.util.List;

public class HomeServiceAdapter extends BaseQuickAdapter<ServiceDetail, BaseViewHolder> {
    public HomeServiceAdapter(int layoutResId, @Nullable List<ServiceDetail> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceDetail item) {
        // Only display data is bound here; click routing by position stays in HomeAdapter.
        helper.setText(R.id.textView, item.getDisplayName());
        ImageUtils.loadImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.imageView));
    }
}
