/*
 * Shows the user's rooms in a list, lets them pick one, and returns the pick to the calling
 * screen. getData asks the presenter for rooms. loadRoomSuccess stores the list and marks the room
 * whose id matches the "id" extra read in onQdCreated. Tapping a row marks it checked, returns it
 * as a Serializable "room" extra with RESULT_OK, and finishes. The add-room button opens another
 * page, and a bus MsgEvent with code 256 reloads the list; the bus registration in onQdCreated is
 * undone in onDestroy.
 */
package com.taldabex.component.visitor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.visitor.R;
import com.taldabex.component.visitor.global.PageHelper;
import com.taldabex.component.visitor.mvpview.MineRoomView;
import com.taldabex.component.visitor.presenter.MineRoomPresenter;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人入驻房产列表
 */
public class RoomCheckActivity extends BaseMvpComponentActivity<MineRoomView, MineRoomPresenter> implements MineRoomView {

    public RecyclerView mRlvRooms;
    public TextView mAddRoom;
    public BaseQuickAdapter<RoomDtoBean, BaseViewHolder> adapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance the adapter holds after loadRoomSuccess; it stays null until the
     * first load, which the click handler checks.
     */
    public List<RoomDtoBean> roomDtoBeanList;
    /**
     * Id of the room to preselect, taken from the launching intent; when it is null or empty,
     * loadRoomSuccess leaves the checked flags as loaded.
     */
    public String roomId;

    @Override
    public void getData() {
        presenter.loadRoomsData();
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_visitor_ac_rooms;
    }

    @Override
    public void initView() {
        mRlvRooms = (RecyclerView) findViewById(R.id.rlv_rooms);
        mAddRoom = (TextView) findViewById(R.id.tv_add_room);
        // Each row shows the project name, with visibility driven by isShowProject, and the room
        // text. The checked row gets the checked text style and the skinned check drawable; the
        // others get the unchecked style and icon.
        adapter = new BaseQuickAdapter<RoomDtoBean, BaseViewHolder>(R.layout.qd_visitor_rooms_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, RoomDtoBean item) {

                holder.setGone(R.id.project_info, item.isShowProject());
                holder.setText(R.id.project_info, item.getProjectName());
                holder.setText(R.id.house_info_txt, item.getShowText());
                TextView houseInfoTxt = (TextView) holder.getView(R.id.house_info_txt);
                // Both branches set the style and the drawable because rows are recycled;
                // otherwise a reused row would keep the previous room's checked look.
                if (item.isChecked()) {
                    houseInfoTxt.setTextAppearance(mContext, R.style.qd_base_text_f30c1);
                    SkinUtils.setCheckBoxData(mContext, houseInfoTxt);
                } else {
                    houseInfoTxt.setTextAppearance(mContext, R.style.qd_base_text_f30c3);
                    houseInfoTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.qd_base_icon_unchecked), null);
                }


            }
        };
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlvRooms.setLayoutManager(linearLayoutManager);
        mRlvRooms.setAdapter(adapter);
    }

    @Override
    public MineRoomPresenter initPresenter() {
        return new MineRoomPresenter();
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        // getExtras() must be non-null, so the launcher has to pass extras; the "id" entry itself
        // may be missing, which leaves roomId null.
        roomId = getIntent().getExtras().getString("id");
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (roomDtoBeanList != null && roomDtoBeanList.size() >= position) {
                    // The tapped row becomes the single checked room before it is returned to the
                    // caller.
                    refreshRoomList(position);
                    Intent intent = new Intent();
                    // RoomDtoBean must be Serializable for this cast; VisitorActivity reads it
                    // back with getSerializableExtra("room") under request code 100.
                    intent.putExtra("room", (Serializable) roomDtoBeanList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        mAddRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not reloaded here; it is refreshed only when a MsgEvent with code
                // 256 reaches addRoomAction.
                PageHelper.gotoAddroomActivity(mContext);
            }
        });
    }


    /**
     * 更新房屋选中状态
     */
    private void refreshRoomList(int position) {
        // Keeps single selection: for example, with four rooms and position 2, item 2 is checked
        // and items 0, 1 and 3 are cleared.
        for (int i = 0; i < roomDtoBeanList.size(); i++) {
            if (i == position) {
                roomDtoBeanList.get(i).setChecked(true);
            } else {
                roomDtoBeanList.get(i).setChecked(false);
            }
        }
        // A full refresh is used because every row's flag may have changed, not just the tapped
        // one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread, so the reload and the later adapter updates happen on the UI
     * thread; events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRoomAction(MsgEvent event) {

        if (event.getCode() == 256) {
            presenter.loadRoomsData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity and its
        // presenter.
        EventBusUtils.unRegister(this);
    }

    @Override
    public String getTitleText() {
        return "请选择房屋";
    }


    @Override
    public void loadRoomSuccess(List<RoomDtoBean> roomDtoBeans) {
        // The checked flags are set on the same instances after replaceData, so the extra
        // notifyDataSetChanged below is needed to redraw them.
        roomDtoBeanList = roomDtoBeans;
        adapter.replaceData(roomDtoBeanList);
        if (!StringUtils.isEmpty(roomId)) {
            // Matches by room id. For example, with roomId "12" and rooms "10" and "12", only the
            // second row is checked.
            for (int i = 0; i < roomDtoBeanList.size(); i++) {
                if (StringUtils.equals(roomId, roomDtoBeanList.get(i).getRoomId())) {
                    roomDtoBeanList.get(i).setChecked(true);
                } else {
                    roomDtoBeanList.get(i).setChecked(false);
                }

            }
            adapter.notifyDataSetChanged();
        }
    }
}
