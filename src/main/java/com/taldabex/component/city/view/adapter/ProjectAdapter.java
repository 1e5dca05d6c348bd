/*
 * Shows groups of projects, where each group row has an optional title and a nested vertical
 * RecyclerView of that group's projects. convert binds only items of view type 0. For each such
 * group, showProjectData builds a new inner BaseQuickAdapter over the group's project list, stores
 * it in the adapter field, and routes its item clicks to the shared ProjectClickListener.
 * refreshData replaces the data of whichever inner adapter was stored last.
 */
package com.taldabex.component.city.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectBeanList;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class ProjectAdapter extends BaseMultiItemQuickAdapter<BrickProjectBeanList, BaseViewHolder> {

    /**
     * May be null or set late, since click handlers read it at click time.
     */
    public ProjectClickListener listener;
    /**
     * Overwritten on each group bind, so it holds only the most recently bound group's inner
     * adapter, and it is null before any bind.
     */
    public BaseQuickAdapter adapter;

    public void refreshData(List<BrickProjectBean> lists) {
        // Does nothing until at least one group has been bound.
        if (adapter != null) {
            adapter.replaceData(lists);
        }
    }


    public ProjectAdapter(List<BrickProjectBeanList> data) {
        super(data);
        // Only view type 0 gets a layout here, and convert binds nothing for any other type.
        addItemType(0, R.layout.qd_city_project_item);
    }

    public void setProjectClickListener(ProjectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BrickProjectBeanList item) {
        int itemType = helper.getItemViewType();
        if (itemType == 0) {
            showProjectData(helper, item);
        }
    }

    private void showProjectData(BaseViewHolder helper, BrickProjectBeanList item) {

        // setGone shows the title when isShowTitle is true and removes it from the layout
        // otherwise.
        helper.setGone(R.id.row_title, item.isShowTitle());
        helper.setText(R.id.row_title, item.getGroupTitle());
        RecyclerView projectRv = (RecyclerView) helper.getView(R.id.rlv_projects);
        adapter = new BaseQuickAdapter<BrickProjectBean, BaseViewHolder>(R.layout.qd_city_project_row_view, item.getProjects()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, BrickProjectBean item) {
                helper.setText(R.id.tv_name, item.getProjectName());
                // setVisible hides with INVISIBLE, so an empty distance still keeps its space in
                // the row.
                helper.setVisible(R.id.tv_distance, !StringUtils.isEmpty(item.getDistance()));
                helper.setText(R.id.tv_distance, item.getDistance());
            }
        };
        projectRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        projectRv.setAdapter(adapter);
        // Clicks index into item.getProjects(), the same list given to this inner adapter, so
        // position maps directly to the clicked project.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrickProjectBean model = (BrickProjectBean) item.getProjects().get(position);
                if (listener != null) {
                    listener.onClick(model);
                }
            }
        });

    }

    public interface ProjectClickListener {
        void onClick(BrickProjectBean project);
    }
}
