/*
 * Shows the available door-opening methods and lets the user pick a preferred one. getData asks
 * the presenter for the types, and loadDoorType copies each item's selected flag into the checked
 * flag that the adapter draws. A tap stores the row index in clickPosition and asks the presenter
 * to change the preferred method. The checked mark moves to that row only when
 * changeOpenDoorSuccess is called, so the list changes only after the presenter reports success.
 * initView must create the adapter before setListener, which attaches the click listener to it.
 */
package com.taldabex.component.entrdoor.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bean.DoorType;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.entrdoor.R;
import com.taldabex.component.entrdoor.mvpview.DoorTypeView;
import com.taldabex.component.entrdoor.presenter.DoorTypePresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.List;

/**
 * 设置常用开门方式
 */
@RouterAnno(path = "normal_door_type_page",interceptorNames = "user.login")
public class NormalDoorTypeActivity extends BaseMvpComponentActivity<DoorTypeView, DoorTypePresenter> implements DoorTypeView  {

    public RecyclerView mRlvDoorType;
    public BaseQuickAdapter<DoorType,BaseViewHolder> adapter ;
    /**
     * -1 means no row has been tapped yet, and changeOpenDoorSuccess then does nothing.
     */
    public int clickPosition = -1; //要点击的索引
    /**
     * Kept so that taps and the success callback can index the same rows the adapter shows.
     */
    public List<DoorType> list;

    @Override
    public int getQdContentView() {
        return R.layout.qd_door_ac_door_type;
    }

    @Override
    public void onQdCreated(Bundle bundle) {
        setEmptyLayout(getString(R.string.qd_door_empty_door_type_txt), -1);

    }

    @Override
    public void initView() {
        mRlvDoorType = (RecyclerView) findViewById(R.id.rlv_door_type);
        // Both branches set the text style and the right-hand drawable, so a recycled row view
        // never keeps the look of the row it showed before.
        adapter = new BaseQuickAdapter<DoorType,BaseViewHolder>(R.layout.qd_door_item_door_type){

            @Override
            public void convert(@NonNull BaseViewHolder holder, DoorType item) {
                holder.setText(R.id.tv_door_type,item.getName());
                TextView textView = holder.getView(R.id.tv_door_type);
                if(item.isChecked()){
                    textView.setTextAppearance(mContext,R.style.qd_base_text_f30c1);
                    // SkinUtils supplies the checked-state drawable for the current skin;
                    // unchecked rows use a fixed icon instead.
                    SkinUtils.setCheckBoxData(mContext,textView);
                }else {
                    textView.setTextAppearance(mContext,R.style.qd_base_text_f30c3);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.qd_base_icon_unchecked);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlvDoorType.setLayoutManager(layoutManager);
        mRlvDoorType.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored until loadDoorType has stored a list.
                if(list != null && list.size()>=position){
                    // The index is saved before the request, because changeOpenDoorSuccess needs
                    // it to know which row to mark.
                    clickPosition = position;
                    doChangeOpenDoor(list.get(position));
                }
            }
        });
    }

    private void doChangeOpenDoor(DoorType doorType) {
        presenter.changeOpenDoor(doorType);
    }

    @Override
    public void getData() {
        presenter.getDoorType();
    }

    @Override
    public String getTitleText() {
        return "常用开门方式";
    }

    @Override
    public DoorTypePresenter initPresenter() {
        return new DoorTypePresenter();
    }

    @Override
    public void loadDoorType(List<DoorType> list) {
        // Rendering reads only the checked flag, so the server's selected flag is copied into it
        // for every item.
        for(int i = 0 ; i < list.size() ; i ++){
            if(list.get(i).isSelected()){
                list.get(i).setChecked(true);
            }else {
                list.get(i).setChecked(false);
            }
        }
        this.list = list;
        adapter.replaceData(list);
    }

    @Override
    public void changeOpenDoorSuccess() {
        // With no list or no tap recorded, the success callback leaves the list untouched.
        if(null == list || list.size() <= 0 || clickPosition == -1){
            return;
        }else {
            // Exactly one row ends up checked: with 3 rows and clickPosition 1, rows 0 and 2 are
            // unchecked and row 1 is checked.
            for(int i = 0 ;i<list.size();i++){
                if(i == clickPosition){
                    list.get(i).setChecked(true);
                }else {
                    list.get(i).setChecked(false);
                }
            }
            // A full refresh is used because two rows can change at once: the one that was checked
            // before and the new one.
            adapter.notifyDataSetChanged();
        }
    }
}
