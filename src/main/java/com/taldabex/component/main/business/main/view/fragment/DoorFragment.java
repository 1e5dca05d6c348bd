/*
 * Placeholder lazy fragment with no presenter, no listeners and no data loading. It inflates the
 * demo layout and, once the view is created, writes the fixed text "door" into its name view.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.main.R;

/**
 * 临时demo 后续开发请删除
 */
public class DoorFragment extends BaseLazyFragment {
    public TextView mTvName;


    @Override
    public BaseMvpPresent initPresenter() {
        return null;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_fr_demo;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
       mTvName = view.findViewById(R.id.tv_name);
       mTvName.setText("door");
    }

    @Override
    public void getData() {

    }
}
