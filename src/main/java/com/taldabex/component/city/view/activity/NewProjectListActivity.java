/*
 * Lists the projects of a chosen city, or all projects, lets the user search them by name, and
 * saves the one picked as the current city project. getData chooses the presenter request from the
 * city fields and the stored CityProject. loadListProjects fills the adapter, dataList and mLists,
 * the list that searches start from. dataList is kept equal to what the adapter shows, so a tap
 * indexes the visible row. A search works on a deep copy of mLists and shows its matches, and an
 * empty query brings mLists back. A valid tap saves the choice in BaseSpManager, broadcasts the
 * change, tells MainService and closes this screen and CityListActivity.
 */
package com.taldabex.component.city.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.basemodule.widget.view.QdClassicsHeader;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectGpsBean;
import com.taldabex.component.city.mvpview.ProjectView;
import com.taldabex.component.city.presenter.ProjectPresenter;
import com.taldabex.component.city.view.adapter.ProjectHeaderAdapter;
import com.taldabex.component.city.widget.ClearEditText;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.listener.OnRefreshListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@RouterAnno(path = "project_page")
public class NewProjectListActivity extends BaseMvpComponentActivity<ProjectView, ProjectPresenter> implements ProjectView {

    public ClearEditText mSearchView;
    public RelativeLayout mLoadViewRl;
    public ProgressBar mLoadingView;
    public TextView mEmptyView;
    public RecyclerView mRlvProject;
    public LinearLayoutManager linearLayoutManager;
    public SmartRefreshLayout mSrlProject;
    public ProjectHeaderAdapter projectAdapter;
    /**
     * The selection read from BaseSpManager at creation. When cityName is empty, getData uses its
     * city id and the title uses its city name.
     */
    public CityProject cityProject;
    /**
     * The list currently handed to the adapter; the click handler reads tapped positions from it.
     */
    public List<BrickProjectBean> dataList;
    public String cityId;
    public String cityName;
    /**
     * The last full list from the server. Searches start from it, and it is shown again when the
     * query is cleared.
     */
    public List<BrickProjectBean> mLists;
    public List<BrickProjectBean> mSearchList;

    @Override
    public int getQdContentView() {
        return R.layout.qd_city_new_project;
    }

    @Override
    public void initView() {
        mSearchView = (ClearEditText) findViewById(R.id.search_view);
        mLoadViewRl = (RelativeLayout) findViewById(R.id.loadViewRl);
        mLoadingView = (ProgressBar) findViewById(R.id.loading_view);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mRlvProject = (RecyclerView) findViewById(R.id.rlv_project);
        mSrlProject = (SmartRefreshLayout) findViewById(R.id.srl_project);
        // The adapter's refresh callback starts pull-to-refresh, and the refresh listener set in
        // setListener then calls getData again.
        projectAdapter = new ProjectHeaderAdapter(R.layout.qd_city_adapter_project, new ProjectHeaderAdapter.RefreshListener() {
            @Override
            public void refresh() {
                mSrlProject.autoRefresh();
            }
        });
        linearLayoutManager =  new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlvProject.setLayoutManager(linearLayoutManager);
        mRlvProject.setAdapter(projectAdapter);
        QdClassicsHeader header = new QdClassicsHeader(mContext);
        mSrlProject.setRefreshHeader((RefreshHeader) header);
        // Only pull-to-refresh is used; loading more pages is turned off.
        mSrlProject.setEnableLoadMore(false);
    }


    @Override
    public void getData() {
        // A non-empty cityName means a city came from the extras, and its id is used. Otherwise
        // the stored city project's id is tried, and an empty id asks for all projects.
        if(StringUtils.isEmpty(cityName)){
            if(cityProject!=null&&!StringUtils.isEmpty(cityProject.getCityId())){
                loadProjectInfo(cityProject.getCityId());
            }else{
                loadProjectInfo("");
            }
        }else{
            loadProjectInfo(cityId);
        }
    }

    private void loadProjectInfo(String cityId){
        if(StringUtils.isEmpty(cityId)){
            presenter.loadAllProject();
        }else{
            // The cached location adds coordinates to the city request when it exists. Without it,
            // the request goes out with empty latitude and longitude.
            LocationData locationData = BaseSpManager.getInstance().getObj("gd_location", LocationData.class);
            if(locationData!=null){
                presenter.loadProject(cityId,locationData.getLatitude(),locationData.getLongitude());
            }else{
                presenter.loadProject(cityId,"","");
            }
        }
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        cityProject = BaseSpManager.getInstance().getCityProject();
        Bundle bundle = getIntent().getExtras();
        // Without extras, the city id and name stay empty.
        cityId = bundle != null ? bundle.getString("cityId","") : "";
        cityName = bundle != null ? bundle.getString("cityName","") : "";
        cityProject = null;
        cityId = "";
        cityName = "";
        // The title shows the city name in brackets, from cityName first and from the stored
        // project's city name second. With neither, the title is not changed here.
        if(!StringUtils.isEmpty(cityName)){
            getTitleTv().setText("选择社区"+"（"+cityName+")");
        }else if(cityProject!=null&&!StringUtils.isEmpty(cityProject.getCityName())){
            getTitleTv().setText("选择社区"+"（"+cityProject.getCityName()+")");
        }
        // Both load callbacks clear mLists, so it has to exist before either of them runs.
        mLists = new ArrayList<>();
    }

    @Override
    public void loadProjectSuccess(BrickProjectGpsBean bean) {
        // Flattens every group's projects into mLists in group order. The adapter and dataList are
        // not updated here, so the shown rows change only on the next search or when the query is
        // cleared.
        mLists.clear();
      for(int i=0;i<bean.getProjectGroups().size() ;i++){
          for(int j=0;j<bean.getProjectGroups().get(i).getProjects().size();j++){
              mLists.add(bean.getProjectGroups().get(i).getProjects().get(j));
          }
      }

    }

    @Override
    public void loadListProjects(List<BrickProjectBean> beans) {
        // Stops the refresh indicator, shows the new rows and keeps a separate list in mLists, so
        // later searches that replace dataList leave mLists as it is.
        mSrlProject.finishRefresh();
        projectAdapter.replaceData(beans);
        dataList = beans;
        mLists.clear();
        mLists.addAll(dataList);
    }

    @Override
    public String getTitleText() {
        return "选择社区";
    }

    @Override
    public void setListener() {
        mSrlProject.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
               getData();
            }
        });
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dataList is the adapter's current list, so position points at the row that was
                // tapped, whether the list is filtered or not.
                if (dataList != null && dataList.size() >= position) {
                    BrickProjectBean project = dataList.get(position);
                    // Only an id equal to "-1" is invalid; an empty id passes and is saved as it
                    // is.
                    boolean invalid = !StringUtils.isEmpty(project.getProjectId()) && project.getProjectId().equals("-1");
                    // Only a valid project is saved. With no city name, the stored city project keeps
                    // its city and gets the new project. Otherwise a new record is saved, with the
                    // city fields filled only when a city name is present.
                    if (!invalid && StringUtils.isEmpty(cityName)) {
                        if (cityProject != null && !StringUtils.isEmpty(cityProject.getCityId())) {
                            cityProject.setProjectId(project.getProjectId());
                            cityProject.setProjectName(project.getProjectName());
                            BaseSpManager.getInstance().setCityProject(cityProject);
                        } else {
                            CityProject cityProject = new CityProject();
                            cityProject.setProjectId(project.getProjectId());
                            cityProject.setProjectName(project.getProjectName());
                            BaseSpManager.getInstance().setCityProject(cityProject);
                        }
                    } else if (!invalid) {
                        CityProject cityProject = new CityProject();
                        cityProject.setCityId(cityId);
                        cityProject.setCityName(cityName);
                        cityProject.setProjectId(project.getProjectId());
                        cityProject.setProjectName(project.getProjectName());
                        BaseSpManager.getInstance().setCityProject(cityProject);
                    }
                    // The keyboard opened by the search box is hidden in both outcomes.
                    hideInput();
                    // A project id of "-1" is reported as invalid and is not saved above.
                    if (invalid) {
                        Toast.makeText(mContext, "该社区无效", Toast.LENGTH_SHORT).show();
                    } else {
                        // The change is broadcast to listeners and the main service, and the city
                        // list screen is passed to ActivityUtils.finishActivity before this screen closes.
                        EventBusUtils.post(new MsgEvent<>(256, "code_change_project"));
                        ServiceManager.get(MainService.class).changeProject();
                        ActivityUtils.finishActivity(CityListActivity.class);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public ProjectPresenter initPresenter() {
        return new ProjectPresenter();
    }

    /**
     * When the search text has changed, update the list with the matching projects
     */
    public TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String aQuery = s.toString();
            // Text made only of whitespace counts as empty and brings back the full list in
            // mLists. Any other text is matched exactly as typed, without trimming.
            if (aQuery != null && !TextUtils.isEmpty(aQuery.trim())) {
                mSearchList = searchDistanceList(aQuery);
                updateDistanceContent(mSearchList);
            }else{
                updateDistanceContent(mLists);
            }
        }
    };

    public List<BrickProjectBean> searchDistanceList(String key){
        List<BrickProjectBean> list = new ArrayList<>();
        // Matches are changed below, so the search works on a serialized copy and the entries in
        // mLists keep their title and distance.
        List<BrickProjectBean> copyList = deepCopy(mLists);
        if(copyList!=null){
            for(BrickProjectBean project : copyList){
                // Matching is a case-sensitive substring test on the project name, and entries
                // tagged "located" are left out. For the key "Park", "Green Park" matches but
                // "green park" does not.
                if(project.getProjectName().contains(key)){
                    if(StringUtils.isEmpty(project.getTag())||!project.getTag().equals("located")){
                        // Title and distance are cleared on the copies only.
                        project.setTitle("");
                        project.setDistance("");
                        list.add(project);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // mSearchView must already be bound by initView when the listener is registered.
        mSearchView.addTextChangedListener(filterTextWatcher);
        super.onPostCreate(savedInstanceState);
    }

    /**
     * 根据搜索内容更新列表
     */
    private void updateDistanceContent(List<BrickProjectBean> houseInfoList){
        if(projectAdapter != null) {
            // dataList follows the list being shown so that taps index the right entry. Without an
            // adapter, neither of them changes.
            dataList = houseInfoList;
            projectAdapter.replaceData(houseInfoList);
        }
    }

    /**
     *深度拷贝
     */
    public static <E> List<E> deepCopy(List<E> src) {
        // Writes the whole list through Java serialization and reads it back, which gives new
        // element objects. Elements that are not Serializable, or any other failure, give an empty
        // list, so the search then shows nothing.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
         return new ArrayList<>();
        }
    }

    private void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token to close the soft keyboard.
        inputManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }


}
