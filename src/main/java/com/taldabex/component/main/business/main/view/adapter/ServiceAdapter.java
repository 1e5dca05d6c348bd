/*
 * Shows service groups as rows of a single layout type. Each row holds its own three-column grid
 * of menu entries, built with HomeServiceAdapter. A tapped entry's URL is passed to
 * SkipModelManager to open the target page.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ServiceDetail;
import com.taldabex.component.main.business.main.bean.ServiceSection;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;

import java.util.List;

/**
 * 便民服务适配器
 */
public class ServiceAdapter extends BaseMultiItemQuickAdapter<ServiceSection, BaseViewHolder> {


    public ServiceAdapter(List<ServiceSection> data) {
        super(data);
        addItemType(0, R.layout.qd_main_service_all_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ServiceSection item) {
        // Only type 0 is registered, so rows of any other type are left unbound.
        if (helper.getItemViewType()==0){
            showServiceData(helper,item);
        }
    }


    private void showServiceData(BaseViewHolder helper, ServiceSection item) {
        // The title's visibility follows the section's flag, but its text is set whether or not it
        // is shown.
        helper.setGone(R.id.tv_title,item.isShowTitle());
        helper.setText(R.id.tv_title,item.getGroupTitle());
        RecyclerView rlvService = helper.getView(R.id.rlv_service);
        // A new nested adapter and a new three-column layout manager are built each time this row
        // binds.
        BaseQuickAdapter<ServiceDetail, BaseViewHolder> mAdapter=new HomeServiceAdapter(R.layout.qd_main_item_home_adapter_base_service,item.getMenus());
        rlvService.setLayoutManager(new GridLayoutManager(mContext,3));
        rlvService.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the menus list of the section captured at bind time.
                SkipModelManager.getInstance().toSkipPage(mContext,
                        item.getMenus().get(position).getUrl());
            }
        });
    }


}
