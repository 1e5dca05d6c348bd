/*
 * Collects a visitor pass application made of a room, a visit purpose and a validity period, then
 * submits it through the presenter. getData requests index data; loadSuccessData fills in the room
 * text and the purpose list, while the validity options are a fixed local list. Tapping the room
 * row opens the room picker with request code 100. Its result sets the room and reloads that
 * project's purposes, and loadPurposeData also clears the chosen period. The commit button checks
 * roomDto, type and mSelDateTxt in that order before applyVisitor, and loadApplySuccess opens a
 * detail or share page according to the returned directType.
 */
package com.taldabex.component.visitor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.visitor.R;
import com.taldabex.component.visitor.bean.ManagerVisitReleaseTimeBean;
import com.taldabex.component.visitor.bean.VisitorApplyData;
import com.taldabex.component.visitor.bean.VisitorIndex;
import com.taldabex.component.visitor.global.PageHelper;
import com.taldabex.component.visitor.mvpview.VisitorView;
import com.taldabex.component.visitor.presenter.VisitorPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客通行申请
 */
@RouterAnno(
        path = "visitor_page",
        interceptorNames = {"user.login", "house.auth"}
)
public class VisitorActivity extends BaseMvpComponentActivity<VisitorView, VisitorPresenter>
        implements VisitorView, View.OnClickListener {

    //房屋展示
    public TextView mRoomTv, mVisitorDesc;
    //到访目的列表
    public RecyclerView mVisitorTypeListview;
    //有效时间、房屋选择
    public LinearLayout mTimeTagContainerLl, mLlRoomContain;
    //有效时间
    public RecyclerView mDateTimeTypeListview;

    public TextView mTvCommit;

    // The same list instance the purpose adapter holds; it is null until the first load, which the
    // click handler checks.
    public List<VisitorIndex.VisitPurposeDtoListBean> purposeBeanList;


    public BaseQuickAdapter<VisitorIndex.VisitPurposeDtoListBean, BaseViewHolder> purposeAdapter;
    public BaseQuickAdapter<ManagerVisitReleaseTimeBean, BaseViewHolder> timeAdapter;

    // Room the pass is for, taken from the index data or the picker result; while null, commit
    // shows a toast instead of submitting.
    public RoomDtoBean roomDto;
    // The fixed validity options built by getLocalTime; their checked flags mark the chosen
    // period.
    public List<ManagerVisitReleaseTimeBean> localTimes;
    public List<ManagerVisitReleaseTimeBean> pastReleaseTime;
    // Key of the chosen validity option, not its list position; -1 means none and blocks commit,
    // and refreshTimeData resets it to -1.
    public int mSelDateTxt = -1;
    public String purpose = "";
    // Id of the chosen purpose; an empty value means none, and it is reset to "" whenever the
    // purpose list is replaced.
    public String type = "";


    @Override
    public void getData() {
        presenter.loadIndex();

    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_visitor_ac_index;
    }

    @Override
    public void initView() {

        mVisitorDesc = (TextView) findViewById(R.id.visitor_desc);
        mRoomTv = (TextView) findViewById(R.id.roomTv);
        mVisitorTypeListview = (RecyclerView) findViewById(R.id.visitor_type_listview);

        mTimeTagContainerLl = (LinearLayout) findViewById(R.id.time_tag_container_ll);
        mDateTimeTypeListview = (RecyclerView) findViewById(R.id.date_time_type_listview);
        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mLlRoomContain = (LinearLayout) findViewById(R.id.ll_room_contain);

        // The right button opens the history page through the listener set in setListener.
        setRightBtnTxt("历史记录");
        getRightBtn().setVisibility(View.VISIBLE);

        mVisitorDesc.setText(R.string.qd_visitor_top_desc);

        // Both adapters are created before loadTimeData, because refreshTimeData calls
        // timeAdapter.replaceData; setListener also attaches listeners to these adapters.
        initPurposeData();
        initTimeData();
        loadTimeData();
    }

    @Override
    public void setListener() {

        mTvCommit.setOnClickListener(this);
        setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageHelper.gotoVisitorHistoryActivity();
            }
        });

        purposeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (purposeBeanList == null || purposeBeanList.size() < position) {
                    return;
                }
                // Stores the purpose id for submission, then keeps exactly one purpose checked.
                type = purposeBeanList.get(position).getId();
                for (int j = 0; j < purposeBeanList.size(); j++) {
                    if (j == position) {
                        purposeBeanList.get(j).setChecked(true);
                    } else {
                        purposeBeanList.get(j).setChecked(false);
                    }
                }
                purposeAdapter.notifyDataSetChanged();
            }
        });


        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int i = 0;
                if (localTimes != null && localTimes.size() > 0) {
                    // The key comes from the tapped option. For example, position 0 gives key 3
                    // ("1小时") and position 5 gives key 1 ("1天").
                    mSelDateTxt = localTimes.get(position).getKey();
                    for (; i < localTimes.size(); i++) {
                        if (i == position) {
                            localTimes.get(i).setChecked(true);
                        } else {
                            localTimes.get(i).setChecked(false);
                        }
                    }

                    timeAdapter.notifyDataSetChanged();
                }
            }
        });

        mLlRoomContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current room id, if any, so the picker can preselect it; the picker's
                // result arrives in onActivityResult under request code 100.
                PageHelper.gotoMineRoomCheckForResultActivity(mContext, roomDto != null ? roomDto.getRoomId() : "", 100);
            }
        });
    }

    @Override
    public VisitorPresenter initPresenter() {
        return new VisitorPresenter();
    }

    @Override
    public String getTitleText() {
        return "访客通行";
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
    }

    /**
     * 到访目的列表初始化
     */
    private void initPurposeData() {
        // Each purpose row shows its name, a usage-limit note from getLimitStr, and a checked or
        // unchecked icon; both branches set the icon because rows are recycled.
        purposeAdapter = new BaseQuickAdapter<VisitorIndex.VisitPurposeDtoListBean, BaseViewHolder>(R.layout.qd_visitor_manager_adapter_visitor_purpose_list_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, VisitorIndex.VisitPurposeDtoListBean item) {
                holder.setText(R.id.tv_visit_target_name, item.getVisitPurpose());
                holder.setText(R.id.tv_visit_target_limit, getLimitStr(item));
                ImageView imageView = (ImageView) holder.getView(R.id.iv_visit_target_status);
                if (item.isChecked()) {
                    SkinUtils.setCheckBoxData(mContext, imageView);
                } else {
                    imageView.setImageResource(R.drawable.qd_base_icon_unchecked);
                }

            }
        };
        // Vertical scrolling is turned off on this list's layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mVisitorTypeListview.setLayoutManager(linearLayoutManager);
        mVisitorTypeListview.setAdapter(purposeAdapter);
    }

    /**
     * 限制次数文案
     */
    private String getLimitStr(VisitorIndex.VisitPurposeDtoListBean item) {
        int frequency = item.getFrequency();
        // For example, frequency 3 gives "（仅限3次）", while 0 or a negative value gives "（不限次数）".
        return "（" + (frequency <= 0 ? "不限次数" : ("仅限" + frequency + "次")) + "）";
    }

    /**
     * 时限页面赋值
     */
    private void initTimeData() {
        // Reuses the purpose row layout but never sets tv_visit_target_limit, so validity rows
        // show only the label and the check icon.
        timeAdapter = new BaseQuickAdapter<ManagerVisitReleaseTimeBean, BaseViewHolder>(R.layout.qd_visitor_manager_adapter_visitor_purpose_list_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, ManagerVisitReleaseTimeBean item) {
                holder.setText(R.id.tv_visit_target_name, item.getValue());
                ImageView imageView = (ImageView) holder.getView(R.id.iv_visit_target_status);
                if (item.isChecked()) {
                    SkinUtils.setCheckBoxData(mContext, imageView);
                } else {
                    imageView.setImageResource(R.drawable.qd_base_icon_unchecked);
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mDateTimeTypeListview.setLayoutManager(linearLayoutManager);
        mDateTimeTypeListview.setAdapter(timeAdapter);
    }


    private List<ManagerVisitReleaseTimeBean> getLocalTime() {
        List<ManagerVisitReleaseTimeBean> list = new ArrayList<>();
        // Keys do not follow display order: the hour options carry keys 3 to 7 and the day options
        // carry keys 1 and 2, and the key is what applyVisitor sends.
        ManagerVisitReleaseTimeBean bean1 = new ManagerVisitReleaseTimeBean(3, "1小时");
        list.add(bean1);
        ManagerVisitReleaseTimeBean bean2 = new ManagerVisitReleaseTimeBean(4, "3小时");
        list.add(bean2);
        ManagerVisitReleaseTimeBean bean3 = new ManagerVisitReleaseTimeBean(5, "6小时");
        list.add(bean3);
        ManagerVisitReleaseTimeBean bean4 = new ManagerVisitReleaseTimeBean(6, "9小时");
        list.add(bean4);
        ManagerVisitReleaseTimeBean bean5 = new ManagerVisitReleaseTimeBean(7, "12小时");
        list.add(bean5);
        ManagerVisitReleaseTimeBean bean6 = new ManagerVisitReleaseTimeBean(1, "1天");
        list.add(bean6);
        ManagerVisitReleaseTimeBean bean7 = new ManagerVisitReleaseTimeBean(2, "2天");
        list.add(bean7);
        return list;
    }

    /**
     * 加载时效
     */
    private void loadTimeData() {
        // A fresh list is built on each call, and refreshTimeData then clears every check and the
        // selected key.
        localTimes = getLocalTime();

        refreshTimeData();

    }

    /**
     * 加载到访目的数据
     */
    private void purposeDataDeal(List<VisitorIndex.VisitPurposeDtoListBean> purposeDtoList) {
        // Both branches clear type, so a purpose picked from an earlier list cannot be submitted
        // against a new one; null or empty input shows an empty list.
        if (purposeDtoList != null && purposeDtoList.size() > 0) {
            for (int i = 0; i < purposeDtoList.size(); i++) {
                // All flags are cleared so that the new list opens with no purpose shown as
                // selected.
                purposeDtoList.get(i).setChecked(false);
            }


            purposeBeanList = purposeDtoList;
            purposeAdapter.replaceData(purposeBeanList);
            type = "";
        } else {
            purposeBeanList = new ArrayList<>();
            purposeAdapter.replaceData(purposeBeanList);
            type = "";
        }

    }

    /**
     * 重置有效期选中状态
     */
    private void refreshTimeData() {
        // Returns every option to the unselected state and gives the adapter the same list
        // instance that the click handler updates.
        if (localTimes != null && localTimes.size() > 0) {
            for (ManagerVisitReleaseTimeBean localTime : localTimes) {
                localTime.setChecked(false);
            }
            mSelDateTxt = -1;
            timeAdapter.replaceData(localTimes);
        }
    }


    @Override
    public void loadSuccessData(VisitorIndex index) {

        // A missing room leaves the text blank, and commit stays blocked until the picker supplies
        // one.
        roomDto = index.getRoomDto();
        if (roomDto != null) {
            mRoomTv.setText(roomDto.getShowText());
        } else {
            mRoomTv.setText("");
        }
        purposeDataDeal(index.getVisitPurposeDtoList());


    }

    @Override
    public void loadApplySuccess(VisitorApplyData bean) {
        if (bean != null && bean.getGuestPassDto() != null) {
            // Only a directType of 2 or 4 leads anywhere, and only when the pass id is non-empty;
            // any other value leaves the user on this page.
            if (bean.getGuestPassDto().getDirectType() == 2) {
                if (bean.getGuestPassDto() != null && !StringUtils.isEmpty(bean.getGuestPassDto().getId())) {
                    PageHelper.gotoVisitorDetailActivity(bean.getGuestPassDto().getId());
                }
            } else if (bean.getGuestPassDto().getDirectType() == 4) {
                if (bean.getGuestPassDto() != null && !StringUtils.isEmpty(bean.getGuestPassDto().getId())) {
                    PageHelper.gotoVisitorDetailShareActivity(bean.getGuestPassDto().getId());
                }
            }


        }

    }

    @Override
    public void loadPurposeData(List<VisitorIndex.VisitPurposeDtoListBean> purposeDtoList) {
        // Unlike loadSuccessData, this path also resets the validity choice, so a room change
        // clears both the purpose and the period.
        purposeDataDeal(purposeDtoList);
        refreshTimeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when launching the picker; the picker sets RESULT_OK only
        // after a row is tapped, so backing out keeps the current room.
        if (resultCode == RESULT_OK && requestCode == 100) {
            roomDto = (RoomDtoBean) data.getSerializableExtra("room");
            mRoomTv.setText(roomDto.getShowText());
            // The purpose list for the new room's project arrives later through loadPurposeData.
            presenter.getPurposeByProjectId(roomDto.getProjectId());
        }
    }

    @Override
    public void onClick(View v) {
        // The first missing choice is reported, in the order room, purpose, validity; the request
        // is sent only when all three are set.
        if (v.getId() == R.id.tv_commit) {
            if (roomDto == null) {
                showToast("请选择房屋");
            } else if (StringUtils.isEmpty(type)) {
                showToast("请选择到访目的");
            } else if (mSelDateTxt == -1) {
                showToast("请选择有效期");
            } else {
                applyVisitorData();
            }
        }
    }

    /**
     *访客通行申请
     */
    private void applyVisitorData() {
        // Sends the room id, the validity key (not its label) and the purpose id.
        presenter.applyVisitor(roomDto.getRoomId(), mSelDateTxt, type);
    }

}
