/*
 * Shows a list of community projects to choose from. It has two layouts: an alphabetical list with
 * pinned section headers, and a distance list with a location header. Project data is requested
 * through the presenter. Text typed into search_view is routed by showType: type 1 goes through
 * ListFilter, whose matches feed the Poplulate background task that rebuilds mListItems,
 * mListSectionPos and the pinned-header adapter, while type 2 filters mLists straight into the
 * distance adapter. Taps from every list and header row end in onListItemClick, and
 * getPhoneLocation only stores the latest coordinates in latitude and longitude.
 */
package com.taldabex.component.city.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.utils.LocationUtils;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectBeanList;
import com.taldabex.component.city.bean.BrickProjectGpsBean;
import com.taldabex.component.city.mvpview.ProjectView;
import com.taldabex.component.city.presenter.ProjectPresenter;
import com.taldabex.component.city.view.adapter.BrickProjectDistanceAdapter;
import com.taldabex.component.city.view.adapter.BrickProjectMyBindProjectAdapter;
import com.taldabex.component.city.view.adapter.BrickProjectPinnedHeaderAdapter;
import com.taldabex.component.city.widget.ClearEditText;
import com.taldabex.component.city.widget.filterlist.PinnedHeaderListView;
import com.taldabex.component.city.widget.filterlist.ProjectIndexBarView;
import com.selvevio.uicomp.widget.noscrollview.MyListView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 1.社区列表
 */
public class ProjectListActivity extends BaseMvpComponentActivity<ProjectView, ProjectPresenter> implements
         ProjectView, View.OnClickListener {
    public static final int REQUEST_CODE_ADDRESS_CITY = 1001;
    public   boolean isShowChangeDialog = false;
    /**
     * 展示两个listview 区分字符和距离
     */
    public PinnedHeaderListView charListView;//字符
    public ListView distanceListView;//距离
    public View                        distanceListHeadView;
    public ClearEditText search_view;

    /**
     * 获取定位项目数据所需经纬度
     */
    public              String latitude  = "";
    public              String longitude = "";
    /**
     * Reassigned by Poplulate on a background thread from the list it is given, then read by
     * setListAdaptor on the UI thread in onPostExecute.
     */
    public ArrayList<BrickProjectBean>        mListItems;
    /**
     * Indexes into mListItems of the entries used as section headers: single-character names whose
     * character lies in the 0x00 to 0xFF range. The same list is passed to both the adapter and
     * the index bar.
     */
    public ArrayList<Integer>      mListSectionPos;
    /**
     * 2-增强展示距离列表
     * 1-展示字母列表
     */
    public Integer                 showType                 = 1;
    /**
     * Full, unfiltered project list searched by both ListFilter and searchDistanceList. An empty
     * search hands back this same list object rather than a copy.
     */
    public List<BrickProjectBean> mLists                   ; // 列表数据
    public RelativeLayout          loadViewRl;
    public LinearLayout            selectAddressEmptyViewLl;
    public BrickProjectPinnedHeaderAdapter mAdapter;
    public BrickProjectDistanceAdapter brickProjectDistanceAdapter;
    public BrickProjectMyBindProjectAdapter brickProjectMyBindProjectAdapter;
    /**
     * 搜索到的列表
     */
    public List<BrickProjectBean>  searchList;
    public BrickProjectGpsBean brickProjectGpsBean;

    public Integer    status;
    public Dialog     dialog;
    public AMapLocationClient         mlocationClient;
    public boolean isClickSelectCityBtn = false;
    public AMapLocationClientOption   mLocationOption = null;
    public String                     cacheCityId           = "";
    public String                     cacheCityName         = "";
    public boolean isNotPermissions          = false;
    public boolean isClickCityBack     = false;
    public boolean isLocation = false;
    public RelativeLayout locationRl;
    public TextView nearbyProjectTv;
    public LinearLayout myBindProjectLl;
    public TextView reminderTv;
    public boolean selectCitySuc = false;
    public String searchCityId;
    public boolean isClickRight;

    @Override
    public int getQdContentView() {
        return R.layout.qd_city_ac_selected_project;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    public void getData() {
        // The first request uses area id "1" with empty coordinates, while loadData is the path
        // that passes a chosen area and a position.
        presenter.loadProject("1", "", "");
    }

    @Override
    public void initView() {

        // setListener and onPostCreate dereference the views bound here, so they must not run
        // before this method.
        charListView = (PinnedHeaderListView) findViewById( R.id.listLv );
        search_view = (ClearEditText) findViewById( R.id.search_view );
        loadViewRl = (RelativeLayout) findViewById( R.id.loadViewRl );
        selectAddressEmptyViewLl = (LinearLayout) findViewById( R.id.select_address_empty_view_ll );
        Button button = findViewById(R.id.custom_address_btn);
        button.setOnClickListener(this);

        loadViewRl.setVisibility( View.GONE );
        distanceListView = (ListView) findViewById( R.id.project_list_view );

        // The title's right button and custom_address_btn both open CityListActivity without
        // waiting for a result.
        setRightBtnBgandTxt(R.drawable.qd_city_common_btn_change_project_round_white, "切换城市", R.color.qd_base_c3);
        setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity( CityListActivity.class );
            }
        });

        // Starting with an empty list lets searches made before any data arrives return no matches
        // instead of hitting a null list.
        mLists = new ArrayList<>();

    }

    @Override
    public String getTitleText() {
        return getString( R.string.qd_city_select_project );

    }

    @Override
    public void setListener() {

        search_view.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        } );
        charListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mAdapter only exists after Poplulate has run setListAdaptor, and the tapped
                // position is passed to it unchanged.
                BrickProjectBean item = (BrickProjectBean) mAdapter.getItem( position );
                demosProject(item);
            }
        } );
        distanceListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrickProjectBean item;
                // The distance list can carry one header view from addListHeaderView, so data rows
                // start at position 1 and are shifted back by one. For example, a tap on position
                // 3 reads adapter item 2, and position 0 is read as item 0 rather than -1.
                if (position == 0) {
                    item = (BrickProjectBean) brickProjectDistanceAdapter
                            .getItem( position );
                } else {
                    item = (BrickProjectBean) brickProjectDistanceAdapter
                            .getItem( position - 1 );
                }
                demosProject(item);
            }
        } );

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_address_btn:
                ActivityUtils.startActivity( CityListActivity.class );
                break;
            default:
                break;
        }
    }

    /**
     * Single funnel through which every list row, bound-project row and current-project tap
     * reaches onListItemClick.
     */
    private void demosProject(BrickProjectBean item) {
        onListItemClick( item );
    }

    /**
     * Turns a possibly filtered project list into the item list and section positions that the
     * pinned-header list needs. Each run replaces both fields before onPostExecute rebuilds the
     * adapter from them.
     */
    public class Poplulate extends AsyncTask<List<BrickProjectBean>, Void, Void> {
        private Poplulate() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(List<BrickProjectBean>... params) {
            try {
                // Both fields are reassigned at the start of each run, so onPostExecute sees only
                // this run's results.
                mListItems = new ArrayList<>();
                mListSectionPos = new ArrayList<>();

                List<BrickProjectBean> list = params[0];

                if (list != null && list.size() > 0) {
                    for (BrickProjectBean item : list) {

                        // The first character decides the section. A null or empty project name
                        // throws here, and the catch below ends the loop with only the items added
                        // so far.
                        String firstChar = item.getProjectName().substring( 0, 1 );

                        // An item counts as a section header only when its whole name is one
                        // character in the 0x00 to 0xFF range. For example, a name "A" is recorded
                        // at its index, while "Apple" or a one-character Chinese name is not.
                        // indexOf returns the first match, so a repeated entry records the earlier
                        // index.
                        if (isCnorEn( firstChar ) && item.getProjectName().length() == 1) {
                            mListSectionPos.add( list.indexOf( item ) );
                        }
                        mListItems.add( item );
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Results are applied only if the task was not cancelled. An empty result makes the
            // list INVISIBLE, so it keeps its space, and the empty view stays hidden as well.
            if (!isCancelled()) {
                if (mListItems.size() > 0) {
                    charListView.setVisibility( View.VISIBLE );
                    selectAddressEmptyViewLl.setVisibility( View.GONE );
                    setListAdaptor();
                } else {

                        charListView.setVisibility( View.INVISIBLE );
                        selectAddressEmptyViewLl.setVisibility( View.GONE );
                }
            }
            super.onPostExecute( result );
        }
    }

    /**
     * Hides the index bar while any search text is present and shows it for null or empty text.
     */
    private void setIndexBarViewVisibility(String showIndex) {
        // 根据是否有搜索结果，动态显示隐藏indexBar
        if (showIndex != null && showIndex.length() > 0) {
            charListView.setIndexBarVisibility( false );
        } else {
            charListView.setIndexBarVisibility( true );
        }
    }

    private void setListAdaptor() {
        // A new adapter is built on every call, so a later mAdapter.getFilter() belongs to this
        // new instance. This method touches views, so it has to run on the UI thread, as it does
        // from onPostExecute.
        mAdapter = new BrickProjectPinnedHeaderAdapter( this, mListItems, mListSectionPos );
        charListView.setAdapter( mAdapter );
        // The pinned header, index bar and preview views are inflated against charListView for
        // layout params but not attached, since attachToRoot is false. The list view receives each
        // one through its own setter.
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View pinnedHeaderView = inflater.inflate( R.layout.qd_city_section_row_view, charListView, false );
        charListView.setPinnedHeaderView( pinnedHeaderView );

        ProjectIndexBarView indexBarView = (ProjectIndexBarView) inflater.inflate( R.layout.qd_city_project_index_bar_view, charListView, false );
        indexBarView.setData( charListView, mListItems, mListSectionPos );//自定义indexbar
        charListView.setIndexBarView( indexBarView );

        View previewView = inflater.inflate( R.layout.qd_city_preview_view, charListView, false );
        charListView.setPreviewView( previewView );
        // The adapter is also the scroll listener, so pinned-header updates follow whichever
        // adapter is currently installed.
        charListView.setOnScrollListener( mAdapter );
    }

    private void loadData(String areaId, String longitude, String latitude) {
        // Records the area id of the latest request in searchCityId before delegating to the
        // presenter.
        searchCityId = areaId;
        presenter.loadProject(areaId, longitude, latitude);
    }

    @Override
    public void onBackPressed() {
        // Finishes through mContext instead of running the default back handling.
        mContext.finish();
    }

    /**
     * Filter for the alphabetical list. performFiltering runs on the filter's worker thread, and
     * publishResults runs on the UI thread and starts Poplulate with the matches.
     */
    public class ListFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case because the constraint and each project name are both
            // lower-cased, so "ab" matches a project named "ABC Garden".
            String filterStr = constraint.toString().toLowerCase(Locale.getDefault());

            FilterResults results = new FilterResults();
            // An empty constraint returns mLists itself with its full size, which restores the
            // unfiltered list.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    results.count = mLists.size();
                    results.values = mLists;
                }
            } else {
                // Matches are collected into a new list, so searching never modifies mLists, and
                // items with an empty name are skipped.
                List<BrickProjectBean> mListsCopy = new ArrayList<>();
                synchronized (this) {
                    for (BrickProjectBean item : mLists) {
                        if (!TextUtils.isEmpty( item.getProjectName() ) && item.getProjectName().toLowerCase().contains( filterStr.toLowerCase() )) {
                            mListsCopy.add( item );
                        }
                    }
                    results.count = mListsCopy.size();
                    results.values = mListsCopy;
                }
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches store ArrayList instances: mLists is assigned an ArrayList in
            // initView, and mListsCopy is created as one above.
            ArrayList<BrickProjectBean> list = (ArrayList<BrickProjectBean>) results.values;
            // Index bar visibility is set from the constraint before the list is rebuilt
            // asynchronously.
            setIndexBarViewVisibility( constraint.toString() );
            synchronized (this) {
                new Poplulate().execute(list);
            }
        }
    }

    /**
     * Returns true when the first character's code is between 0x0000 and 0x00FF. For example, 'A'
     * (0x41) and '7' (0x37) pass, while a CJK character does not. The string must be non-empty
     * because charAt(0) is read.
     */
    public boolean isCnorEn(String str) {
        char c = str.charAt( 0 );//取第一个字符
        if (c >= 0x0000 && c <= 0x00FF) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Attached to search_view in onPostCreate, this watcher routes every edit according to
     * showType.
     */
    public TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            String searchValue = s.toString();
            switch (showType) {
                case 1:
                    // In type 1 nothing is filtered until Poplulate has created mAdapter, so text
                    // typed before data arrives is not applied.
                    if (mAdapter != null && searchValue != null) {
                        mAdapter.getFilter().filter( searchValue );
                    }
                    break;
                case 2:
                    // Type 2 needs the header views built by addListHeaderView, which assigns
                    // reminderTv, locationRl, myBindProjectLl and nearbyProjectTv. Blank or
                    // whitespace-only text counts as empty and puts the full mLists back into the
                    // distance adapter.
                    if (searchValue != null && !TextUtils.isEmpty( searchValue.trim() )) {
                        reminderTv.setVisibility( View.GONE );
                        locationRl.setVisibility( View.GONE );
                        myBindProjectLl.setVisibility( View.GONE );
                        nearbyProjectTv.setVisibility( View.GONE );
                        // Matching uses the untrimmed text, so any leading or trailing spaces must
                        // also appear in the project name.
                        searchList = searchDistanceList( searchValue );
                        updateDistanceContent( searchList );
                    } else {
                        reminderTv.setVisibility( View.VISIBLE );
                        locationRl.setVisibility( View.VISIBLE );
                        nearbyProjectTv.setVisibility( View.VISIBLE );
                        updateDistanceContent( mLists );
                    }
                    break;
                default:
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Case-sensitive substring match over mLists, unlike the case-insensitive ListFilter. A null
     * mLists yields an empty list.
     */
    public List<BrickProjectBean> searchDistanceList(String str) {
        List<BrickProjectBean> list = new ArrayList<>();
        if (mLists != null) {
            for (BrickProjectBean brickProjectBean : mLists) {
                if (brickProjectBean.getProjectName().contains( str )) {
                    list.add( brickProjectBean );

                }
            }
        }
        return list;
    }


    @Override
    public ProjectPresenter initPresenter() {
        return new ProjectPresenter();
    }

    @Override
    public void loadProjectSuccess(BrickProjectGpsBean projectBean) {
        showProjectData(projectBean);
    }

    @Override
    public void loadListProjects(List<BrickProjectBean> brickProjectBeanList) {

    }

    @Override
    public void onDestroy() {
        // The cached city values and the change-dialog flag are reset before the activity is torn
        // down.
        cacheCityId = "";
        cacheCityName = "";
        isShowChangeDialog = false;
        super.onDestroy();
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Registered once per creation, so search_view must already be bound by initView.
        search_view.addTextChangedListener( filterTextWatcher );
        super.onPostCreate( savedInstanceState );
    }

    /**
     * 获取chart序字母顺序的list
     */
    private List<BrickProjectBean> getCharList(List<BrickProjectBeanList> charList) {
        List<BrickProjectBean> list = new ArrayList<>();

        return list;
    }

    private void showProjectData(BrickProjectGpsBean brickProjectGpsBean) {
        loadViewRl.setVisibility(View.GONE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult( requestCode, resultCode, intent );
    }


    @Override
    public void onResume() {
        super.onResume();
        // After returning from the city screen the flag is consumed and the search text is kept.
        // Otherwise, text left from a right-button click is cleared, and through filterTextWatcher
        // that resets the list for the current showType.
        if (isClickCityBack) {
            isClickCityBack = false;
            return;
        }
        if (null != search_view && !TextUtils.isEmpty( search_view.getText().toString() ) && isClickRight) {
            search_view.setText( "" );
            isClickRight = false;
        }
    }

    private void sortByChar() {

    }

    private List<BrickProjectBean> getDistanceList(List<BrickProjectBeanList> charList) {
        List<BrickProjectBean> list = new ArrayList<>();

        return list;
    }

    private void updateDistanceContent(List<BrickProjectBean> list) {
        // The adapter is created and attached once, and later calls only replace its list.
        if (brickProjectDistanceAdapter == null) {
            brickProjectDistanceAdapter = new BrickProjectDistanceAdapter( mContext );
            distanceListView.setAdapter( brickProjectDistanceAdapter );
            brickProjectDistanceAdapter.setList( list );
        } else {
            brickProjectDistanceAdapter.setList( list );
        }
        distanceListView.setVisibility( View.VISIBLE );
        selectAddressEmptyViewLl.setVisibility( View.GONE );
    }

    private void addListHeaderView(BrickProjectBean locateProject, final List<BrickProjectBean> bindList) {
        // The header is built and added at most once. Later calls leave it untouched, so a new
        // locateProject or bindList passed afterwards is not shown.
        if (distanceListView.getHeaderViewsCount() < 1) {
            distanceListHeadView = LayoutInflater.from( this ).inflate( R.layout.qd_city_activity_select_city_head, null );
            reminderTv = (TextView) distanceListHeadView.findViewById( R.id.reminder_tv );
            locationRl = (RelativeLayout) distanceListHeadView.findViewById( R.id.location_rl );

            final TextView currentProjectTv = (TextView) distanceListHeadView.findViewById( R.id.current_project_tv );
            TextView refreshTv = (TextView) distanceListHeadView.findViewById( R.id.refresh_tv );

            myBindProjectLl = (LinearLayout) distanceListHeadView.findViewById( R.id.my_bind_project_ll );
            ListView myBindProjectListView = (MyListView) distanceListHeadView.findViewById( R.id.my_bind_project_lv );

            nearbyProjectTv = (TextView) distanceListHeadView.findViewById( R.id.nearby_project_tv );

            // Without a located project name, the row shows a prompt, and a tap starts a new
            // location request instead of selecting a project.
            if (locateProject != null && !TextUtils.isEmpty( locateProject.getProjectName() )) {
                currentProjectTv.setText( locateProject.getProjectName() );
            } else {
                currentProjectTv.setText( "点击重新定位" );
            }

            currentProjectTv.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locateProject != null && !TextUtils.isEmpty( locateProject.getProjectName() )) {

                        demosProject(locateProject);

                    } else {
                        getPhoneLocation();
                    }
                }
            } );
            refreshTv.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   getPhoneLocation();
                }
            } );

            // The bound-project block is shown only for a non-empty bindList, and its row clicks
            // read bindList directly by position.
            if (bindList != null && bindList.size() > 0) {
                myBindProjectLl.setVisibility( View.VISIBLE );
                if (brickProjectMyBindProjectAdapter == null) {
                    brickProjectMyBindProjectAdapter = new BrickProjectMyBindProjectAdapter( mContext );
                    myBindProjectListView.setAdapter( brickProjectMyBindProjectAdapter );
                    brickProjectMyBindProjectAdapter.setList( bindList );
                } else {
                    brickProjectMyBindProjectAdapter.setList( bindList );
                }
                myBindProjectListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BrickProjectBean item = bindList.get( position );
                        demosProject(item);
                    }
                } );
            } else {
                myBindProjectLl.setVisibility( View.GONE );
            }

            // Adding this header is why clicks on distanceListView shift their positions by one.
            distanceListView.addHeaderView( distanceListHeadView );
        }
    }

    private void getPhoneLocation() {
        // The coordinates are only stored and no project reload starts here. A location error
        // leaves the previous latitude and longitude unchanged.
        LocationUtils.getInstance().startLocalService(new LocationUtils.LocationResult() {
            @Override
            public void getLocation(String latitude, String longitude) {
                ProjectListActivity.this.latitude = latitude;
                ProjectListActivity.this.longitude = longitude;
            }

            @Override
            public void locationError() {
            }
        });
    }


    private void sortByDistance() {

    }

    private void onListItemClick(BrickProjectBean item) {
        hideInput();
        // A project id of "-1" gets an "invalid community" toast. equals is called on the id, so
        // it must not be null.
        if (item.getProjectId().equals("-1")) {
            Toast.makeText(mContext, "该社区无效", Toast.LENGTH_SHORT).show();
        }


    }

    private void hideInput() {
        // Uses search_view's window token, so the keyboard closes whichever list was tapped.
        InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( search_view.getWindowToken(), 0 );
    }
}
