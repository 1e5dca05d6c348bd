/*
 * Lets the user pick a building and then a room within one project, and opens the bind-by-phone
 * screen for the chosen room. getData reads the project from the intent and asks the presenter for
 * buildings; the presenter calls back the success or failure methods below. A first-page room
 * response switches the screen from the building list to the room list with a search box, and
 * building and room tabs. State shared across callbacks (pageNo, buildingId, buildName, isCanLoad,
 * mIsShowSearchView) decides which request and which view come next. initView and setListener use
 * the adapters built in onQdCreated, so they must run after it.
 */
package com.taldabex.component.owner_certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.taldabex.component.basemodule.activity.ActivityCollector;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.utils.CommonViewUtils;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.view.EmptyRecyclerView;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.adapter.SelectBuildingRoomAdapter;
import com.taldabex.component.owner_certification.bean.BrickBuildBean;
import com.taldabex.component.owner_certification.bean.RoomDto;
import com.taldabex.component.owner_certification.bean.RoomInfoListResponse;
import com.taldabex.component.owner_certification.ivew.ISelectBindingRoomView;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.taldabex.component.owner_certification.presenter.Impl.SelectBindingRoomPresenterImpl;
import com.taldabex.component.owner_certification.presenter.SelectBindingRoomPresenter;
import com.taldabex.component.owner_certification.util.NumUtil;
import com.taldabex.component.owner_certification.util.UIHelper;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.xiaojinzi.component.anno.RouterAnno;

import com.blankj.utilcode.util.ToastUtils;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Registered with the component router under select_bindingroom, so other modules open this screen
 * by that path.
 */
@RouterAnno(
        path = "select_bindingroom"
)
public class SelectBindingRoomActivity extends BizOwnerBaseTitleActivity<ISelectBindingRoomView, SelectBindingRoomPresenter> implements ISelectBindingRoomView, View.OnClickListener {

    public TextView mLocationProjectName;
    public TabLayout selectRoomTabLayout;
    public EmptyRecyclerView selectBuildListView;
    public LinearLayout proprietorTitleLayout;
    public ImageView ivLocation;
    public FrameLayout emptyView;
    public SmartRefreshLayout refreshLayout;
    /**
     * True when the last room response reported more pages; showSearchEmpty and hideSearch use it
     * to decide whether to switch load-more back off or on.
     */
    public boolean isCanLoad;
    public EditText roomSearchView;
    public EmptyRecyclerView searchRoomListView;
    public RelativeLayout roomSearchViewLy;
    public View mSearchEmptyView;
    public View mListEmptyView;
    public ImageView ivClearSearch;
    public TextView mSelectBuildRoomTip;
    public SelectBuildingRoomAdapter mRoomAdapter;
    public SelectBuildingRoomAdapter mBuildingAdapter;

    /**
     * Cached so that tapping the first tab can redraw the building list without a new request.
     */
    public List<BrickBuildBean> buildingList;
    public String projectId;
    public String projectName;
    /**
     * Null until a building is tapped; tapping the first tab resets it to an empty string, not
     * null, which matters to the two null/empty checks in afterTextChanged.
     */
    public String buildingId;
    public String buildName;
    public String roomId;
    /**
     * One-based page of the room list; reset to 1 for each new building, search or clear, raised
     * by load-more and rolled back on failure.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Guards the one-time switch into room mode on a first page, so later searches in the same
     * building do not rebuild the tabs.
     */
    public boolean mIsShowSearchView; //是否显示搜索view

    /**
     * Mirrors the search box text on every edit, so load-more pages are fetched with the same
     * filter.
     */
    public String mOwnerRoomNumber;


    @Override
    public SelectBindingRoomPresenter createPresenter() {
        return new SelectBindingRoomPresenterImpl();
    }

    @Override
    public ISelectBindingRoomView createView() {
        return this;
    }

    @Override
    public void getData() {
        // projectName is shown at the top and later passed to the bind screen along with the
        // chosen room.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        mLocationProjectName.setText(projectName);
        presenter.getBindBuildingInfoList(projectId);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_select_room_title);
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_activity_select_binding_room;
    }


    @Override
    public void initView() {

        mLocationProjectName = findViewById(R.id.location_project_name);
        selectRoomTabLayout = findViewById(R.id.select_room_tabLayout);
        selectBuildListView = findViewById(R.id.select_build_list_view);
        proprietorTitleLayout = findViewById(R.id.proprietor_search_ly);
        ivLocation = findViewById(R.id.iv_location);
        SkinUtils.setImageViewColorWithSrc(ivLocation);
        ivClearSearch = findViewById(R.id.iv_clear_search);
        emptyView = findViewById(R.id.emptyView);
        refreshLayout = findViewById(R.id.refresh_layout);
        roomSearchView = findViewById(R.id.room_search_view);
        searchRoomListView = findViewById(R.id.search_room_list_view);
        roomSearchViewLy = findViewById(R.id.room_search_view_ly);
        mSelectBuildRoomTip = findViewById(R.id.select_build_roon_tip);
        mSelectBuildRoomTip.setVisibility(View.GONE);
        // Two empty views: the search one has a title and description, the list one only a title.
        mSearchEmptyView = CommonViewUtils.createEmptyView(mContext, R.drawable.qd_cer_shape_c2_0, R.mipmap.blank_default, getResources().getString(R.string.qd_cer_search_empty_title),getResources().getString(R.string.qd_cer_search_empty_desc));
        mListEmptyView = CommonViewUtils.createEmptyView(mContext, R.drawable.qd_cer_shape_c2_0,  R.mipmap.blank_default, getString(R.string.qd_cer_common_empty_title),null);

        // Load-more stays off until a room response reports further pages; pull-to-refresh is
        // never turned on in this screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        selectBuildListView.setLayoutManager(new LinearLayoutManager(mContext));
        searchRoomListView.setLayoutManager(new LinearLayoutManager(mContext));
        searchRoomListView.setAdapter(mRoomAdapter);
        searchRoomListView.setEmptyView(mSearchEmptyView);
        mSearchEmptyView.setVisibility(View.GONE);
        mSearchEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        selectBuildListView.setAdapter(mBuildingAdapter);
        selectBuildListView.setEmptyView(mListEmptyView);
        mListEmptyView.setVisibility(View.GONE);
        mListEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is incremented before the request and rolled back on failure, so a
                // failed page is requested again on the next load-more.
                pageNo++;
                // The current search term is passed. mOwnerRoomNumber follows the search text, so
                // paging keeps the typed filter.
                presenter.getRoomInfoList(buildingId, pageNo, pageSize, mOwnerRoomNumber);
            }
        });
        // Clearing the box resets to page 1, hides the keyboard and asks for the unfiltered room
        // list of the current building.
        ivClearSearch.setOnClickListener(v -> {
            roomSearchView.setText("");
            pageNo = 1;
            UIHelper.hideSoftInputKeyboard(SelectBindingRoomActivity.this);
            SelectBindingRoomActivity.this.presenter.getRoomInfoList(buildingId, pageNo, pageSize, "");
        });
        // The search box and room list stay hidden until the first room page arrives.
        roomSearchViewLy.setVisibility(View.GONE);
        searchRoomListView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public void onQdCreated(Bundle savedInstanceState) {

        // Both lists use the same adapter class; the building adapter is filled with
        // BrickBuildBean items and the room adapter with RoomDto items, and each click listener
        // dispatches on the item type.
        mBuildingAdapter = new SelectBuildingRoomAdapter(mContext);
        mRoomAdapter = new SelectBuildingRoomAdapter(mContext);

        // Registered here and removed in onDestroy, so the collector holds this activity only
        // while it exists.
        ActivityCollector.addActivity(this);
    }


    @Override
    public void setListener() {

        // A building tap starts a fresh page-1 room request with no filter; the search text is not
        // cleared here. A RoomDto tap goes straight to the bind screen without the already-bound
        // check used by the room list.
        mBuildingAdapter.setOnItemClickListener(bean -> {
            if (bean instanceof BrickBuildBean) {
                BrickBuildBean buildBean = (BrickBuildBean) bean;
                pageNo = 1;
                buildingId = buildBean.getBuildingId();
                buildName = buildBean.getBuildingName();
                presenter.getRoomInfoList(buildingId, pageNo, pageSize, "");
                mSelectBuildRoomTip.setText(R.string.qd_cer_select_room_tip);
            } else if (bean instanceof RoomDto) {
                RoomDto dto = (RoomDto) bean;
                roomId = dto.getRoomId();
                PageHelper.start2BindRoomByPhoneActivity(mContext, projectName, buildingId, buildName, dto);
            }
        });
        // Rooms with isBind equal to 1 are refused with a toast saying the room is already
        // certified; any other value opens the bind-by-phone screen.
        mRoomAdapter.setOnItemClickListener(bean -> {
            if (bean instanceof RoomDto) {
                RoomDto dto = (RoomDto) bean;
                if (dto.getIsBind() == 1) {
                    ToastUtil.showCenterToast(mContext, "该房屋已认证！");
                    return;
                }
                roomId = dto.getRoomId();
                // 未验证
                PageHelper.start2BindRoomByPhoneActivity(mContext, projectName, buildingId, buildName, dto);
            }
        });
        roomSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text with a non-null buildingId requests page 1 filtered by the text;
                // empty text with a non-empty buildingId requests page 1 unfiltered. For example,
                // typing 3 before any building is chosen (buildingId null) sends no request.
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mOwnerRoomNumber = s.toString();
                if (s != null && !TextUtils.isEmpty(s.toString()) && buildingId != null) {
                    pageNo = 1;
                    presenter.getRoomInfoList(buildingId, pageNo, pageSize, s.toString());
                } else if (!TextUtils.isEmpty(buildingId) && TextUtils.isEmpty(s.toString())) {
                    pageNo = 1;
                    presenter.getRoomInfoList(buildingId, pageNo, pageSize, "");
                }
            }
        });
    }

    @Override
    public void getBindBuildingInfoListSuccess(List<BrickBuildBean> buildingList) {
        // Also called by the first tab's click with the cached list. With an empty list it only
        // adds a building tab, without removing the tabs already there.
        mSelectBuildRoomTip.setText(R.string.qd_cer_select_build_tip); // 刷新提示文字
        if (buildingList == null || buildingList.size() == 0) {
            // 如果楼栋数据为空
            selectRoomTabLayout.addTab(selectRoomTabLayout.newTab().setText("楼栋"), true);
        } else {
            // Clearing the search text fires afterTextChanged, but on both paths that reach here
            // buildingId is null or empty, so that clear sends no room request.
            refreshLayout.setEnableLoadMore(false);
            this.buildingList = buildingList;
            isCanLoad = false;
            roomSearchView.setText("");
            roomSearchView.setVisibility(View.GONE);
            roomSearchViewLy.setVisibility(View.GONE);
            // Tabs are rebuilt from scratch as one selected building tab, and then setTabItem
            // gives it its custom view and click handler.
            if (selectRoomTabLayout.getTabCount() > 0) {
                selectRoomTabLayout.removeAllTabs();
            }
            selectRoomTabLayout.addTab(selectRoomTabLayout.newTab().setText("楼栋"), true);
            setTabItem();
            mBuildingAdapter.setData(this.buildingList);
            selectBuildListView.scrollToPosition(0);
        }
    }

    @Override
    public void getRoomInfoListSuccess(RoomInfoListResponse roomInfo) {
        mSelectBuildRoomTip.setText(R.string.qd_cer_select_room_tip); // 刷新提示文字
        // On page 1 the adapter data is replaced; later pages are appended. The mode switch below
        // runs only once per building visit, and the first tab resets the flag.
        if (pageNo == 1) {
            if (!mIsShowSearchView) {
                roomSearchViewLy.setVisibility(View.VISIBLE);
                roomSearchView.setVisibility(View.VISIBLE);
                searchRoomListView.setVisibility(View.VISIBLE);
                selectBuildListView.setVisibility(View.GONE);
                mIsShowSearchView = true;
                selectRoomTabLayout.removeAllTabs();
                selectRoomTabLayout.addTab(selectRoomTabLayout.newTab().setText(buildName));
                selectRoomTabLayout.addTab(selectRoomTabLayout.newTab().setText("房间"), true);
                setTabItem();
                selectBuildListView.scrollToPosition(0);
            }

            if (roomInfo != null) {
                mRoomAdapter.setData(roomInfo.getRoomDtoList());
            }
        } else {
            mRoomAdapter.addData(roomInfo.getRoomDtoList());
        }
        // The page count comes from the response's own page size and total, not from the pageSize
        // field sent with the request.
        int totalPageNum = NumUtil.getPageTotal(roomInfo.getPageSize(), roomInfo.getTotal());
        isCanLoad = NumUtil.hasMoreData(pageNo, totalPageNum);
        // Three outcomes: more pages turns load-more on and clears the no-more flag; no more after
        // page 1 marks no more data so the footer says so; no more on page 1 turns load-more off.
        if (isCanLoad) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        } else {
            if (pageNo > 1) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void getRoomInfoListFailure(String msg) {
        // Undoes the increment made in onLoadMore; a failed first page leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getBindBuildingInfoListFailure(String msg) {
        // Adds a building tab on failure without clearing existing tabs, so repeated failures add
        // more tabs.
        selectRoomTabLayout.addTab(selectRoomTabLayout.newTab().setText("楼栋"), true);
    }

    @Override
    public void finishLoad() {
        // Ends the load-more animation after any room request; the null check covers calls before
        // initView.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Replaces every tab's view with an inflated custom view holding the tab text, colored
     * qd_base_c1 when selected and dark grey otherwise. Must be re-run after each tab rebuild,
     * because new tabs come without custom views or click handlers.
     */
    private void setTabItem() {
        for (int i = 0; i < selectRoomTabLayout.getTabCount(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.qd_cer_item_tab, null);
            TextView text = inflate.findViewById(R.id.text1);
            text.setText(selectRoomTabLayout.getTabAt(i).getText());
            selectRoomTabLayout.getTabAt(i).setCustomView(inflate);
            if (i == selectRoomTabLayout.getSelectedTabPosition()) {
                text.setTextColor(mContext.getResources().getColor(R.color.qd_base_c1));
            } else {
                text.setTextColor(mContext.getResources().getColor(R.color.qd_base_color_333333));
            }
        }
        setTabWidth(selectRoomTabLayout, 30);
        customTabClick();
    }

    //通过反射给每个Tab的视图设置点击监听
    private void customTabClick() {
        for (int i = 0; i < selectRoomTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = selectRoomTabLayout.getTabAt(i);
            if (tabAt != null) {
                Class<?> tabClass = tabAt.getClass();
                try {
                    Field tabViewField = tabClass.getDeclaredField("view");
                    if (tabViewField != null) {
                        tabViewField.setAccessible(true);
                        View view = (View) tabViewField.get(tabAt);
                        if (view != null) {
                            view.setTag(i);
                            view.setOnClickListener(mTabOnClickListener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the first tab acts: it clears the chosen building, leaves room mode and redraws the
     * cached building list without a new request. Any other index is ignored.
     */
    public View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            if (index == 0) {
                buildingId = "";
                buildName = "";
                mIsShowSearchView = false;
                UIHelper.hideSoftInputKeyboard(mContext);
                getBindBuildingInfoListSuccess(buildingList);
            }
        }
    };

    /**
     * 动态设置tablayout下划线长度
     *
     * @param tabLayout
     * @param leftDip
     */
    private void setTabWidth(TabLayout tabLayout, final int leftDip) {
        // Posted so that it runs after the tab strip has been laid out and the text widths are
        // known. The first child of the TabLayout is taken as the strip holding one view per tab.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // Reflects on a field named mTextView in each tab view; if it is missing,
                        // the exception ends the loop, so later tabs keep their default size.
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();

                        // A zero width means the text has not been laid out yet; measure(0, 0)
                        // measures it unconstrained to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // leftDip is applied directly as the left and right margin value, so the
                        // call above with 30 gives 30 on each side of every tab.
                        params.leftMargin = leftDip;
                        params.rightMargin = leftDip;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void showEmpty() {
        // Hides both lists and the search empty view, and shows the screen-level empty frame.
        selectBuildListView.setVisibility(View.GONE);
        searchRoomListView.setVisibility(View.GONE);
        mSearchEmptyView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showSearchEmpty() {
        // Turns load-more off only if more pages were pending, so an empty search cannot page past
        // it.
        if (isCanLoad) {
            refreshLayout.setEnableLoadMore(false);
        }
        searchRoomListView.setVisibility(View.GONE);
        mSearchEmptyView.setVisibility(View.VISIBLE);
        selectBuildListView.setVisibility(View.GONE);
    }

    @Override
    public void hideSearch() {
        // Restores load-more when more pages are pending, then shows the building list or its
        // empty view depending on whether the building adapter holds any items.
        if (isCanLoad) {
            refreshLayout.setEnableLoadMore(true);
        }
        UIHelper.hideSoftInputKeyboard(this);
        searchRoomListView.setVisibility(View.GONE);
        if (mBuildingAdapter.getItemCount() == 0) {//如果是空显示默认的empty view
            mListEmptyView.setVisibility(View.VISIBLE);
        } else {
            selectBuildListView.setVisibility(View.VISIBLE);
            mListEmptyView.setVisibility(View.GONE);
        }
        mSearchEmptyView.setVisibility(View.GONE);
    }

    /**
     * activity 之间的数据交互
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10003 from a screen opened here is passed on to this screen's caller, and
        // this screen closes, so the chain of screens closes back together.
        if (10003 == resultCode) {
            setResult(10003);
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


}
