/*
 * Shows a searchable list of cities, split into sections, for the current latitude and longitude,
 * and opens the project list for the city the user taps. CityPresenter fetches the list.
 * loadCitySuccess flattens the server's groups into mItems and inserts a header entry with id "-1"
 * before each group's cities. Poplulate copies a list into mListItems on a background thread and
 * records the header positions in mListSectionPos. On the UI thread it hands both to a new
 * BrickCityPinnedHeaderAdapter. ListFilter narrows mItems for a query and sends its result back
 * through Poplulate, so each filtered list rebuilds the adapter.
 */
package com.taldabex.component.city.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.taldabex.component.basemodule.utils.LocationUtils;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickCityBean;
import com.taldabex.component.city.bean.BrickCityCollectBean;
import com.taldabex.component.city.bean.BrickCityListBean;
import com.taldabex.component.city.bean.BrickLocationBean;
import com.taldabex.component.city.mvpview.CityView;
import com.taldabex.component.city.presenter.CityPresenter;
import com.taldabex.component.city.view.adapter.BrickCityPinnedHeaderAdapter;
import com.taldabex.component.city.widget.ClearEditText;
import com.taldabex.component.city.widget.filterlist.PinnedHeaderListView;

import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityListActivity extends BaseMvpComponentActivity<CityView, CityPresenter> implements CityView, AdapterView.OnItemClickListener {
    public PinnedHeaderListView listView;
    public ClearEditText searchView;
    public BrickLocationBean location = null;
    public ProgressBar loadingView;
    public TextView emptyView;
    /**
     * Coordinates sent with each city request; they start as empty strings and change only when
     * getPhoneLocation receives a location fix.
     */
    public String latitude = "";
    public String longitude = "";

    /**
     * The full flattened list of headers and cities, rebuilt on each successful load and read by
     * ListFilter and Poplulate.
     */
    public ArrayList<BrickCityBean> mItems;
    /**
     * The list handed to the adapter and its header indexes; each Poplulate run assigns new lists
     * to both fields.
     */
    public ArrayList<BrickCityBean> mListItems;
    public ArrayList<Integer> mListSectionPos;
    public BrickCityPinnedHeaderAdapter mAdaptor;

    @Override
    public int getQdContentView() {
        return R.layout.qd_city_ac_selected_city;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_city_select_city);
    }

    @Override
    public void initView() {
        listView = (PinnedHeaderListView) findViewById(R.id.list_view);
        searchView = (ClearEditText) findViewById(R.id.search_view);
        loadingView = (ProgressBar) findViewById(R.id.loading_view);
        emptyView = (TextView) findViewById(R.id.empty_view);
    }

    @Override
    public void getData() {
        loadData(latitude, longitude);
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        try {
            // The item comes from whichever adapter is set, so after a search it is an entry of
            // the filtered list. Header entries carry id "-1" and are ignored, so only city rows
            // lead anywhere.
            BrickCityBean model = (BrickCityBean) arg0.getAdapter().getItem(arg2);
            if (!model.getId().equals("-1")) {
                Bundle bundle = new Bundle();
                bundle.putString("cityId", model.getId());
                bundle.putString("cityName", model.getName());
                // The project list is first passed to ActivityUtils.finishActivity on its own and then started again with
                // the city bundle; the two calls keep this order.
                ActivityUtils.finishActivity(NewProjectListActivity.class);
                ActivityUtils.startActivity(bundle, NewProjectListActivity.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters mItems in one of two modes, chosen by the first character of the query. Both modes
     * return a new list, except that an empty query returns mItems itself.
     */
    public class ListFilter extends Filter {
        @SuppressWarnings("unchecked")
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            final String filterString = constraint.toString()
                    .toLowerCase(Locale.getDefault());
            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (constraint == null || constraint.toString().length() <= 0) {
                // No filter implemented we return all the list
                synchronized (this) {
                    results.values = mItems;
                    results.count = mItems.size();
                }
            } else {
                final ArrayList<BrickCityBean> nlist = new ArrayList<BrickCityBean>();
                synchronized (this) {
                    // A query starting in the 0–255 range is compared with the first letter of
                    // each entry. For every match, the entries after it are collected until the
                    // next one whose name starts in that range. With mItems [A, 安庆, B, 北京, C] and
                    // query "b": "B" lowercases to "b", so 北京 is added and C stops the scan,
                    // giving [北京]. Headers are never copied, and a longer query such as "be" can't
                    // be contained in one letter, so it gives an empty list.
                    if (isCnorEn(filterString.substring(0, 1))) {
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i).getName().substring(0, 1).toLowerCase(Locale.getDefault()).contains(filterString)) {
                                for (int j = i + 1; j < mItems.size(); j++) {
                                    if (!isCnorEn(mItems.get(j).getName())) {
                                        nlist.add(mItems.get(j));
                                    } else {
                                        // Setting j to the size ends the inner scan at the next
                                        // entry that starts in the 0–255 range.
                                        j = mItems.size();
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other query keeps entries whose lowercased name starts with it.
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i).getName().toLowerCase(Locale.getDefault()).startsWith(filterString)) {
                                nlist.add(mItems.get(i));
                            }
                        }
                    }
                    results.count = nlist.size();
                    results.values = nlist;
                }
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Any non-empty query hides the index bar. A new Poplulate then rebuilds the list and
            // the adapter from the filtered result.
            ArrayList<BrickCityBean> list = (ArrayList<BrickCityBean>) results.values;
            String text = constraint.toString();
            setIndexBarViewVisibility(text);
            // NOTE: this function is *always* called from the UI thread.
            synchronized (this) {
                new Poplulate().execute(list);
            }
        }
    }

    /**
     * Returns true when the first character's code is 0 through 255, which covers ASCII letters
     * and digits, and false above that range, as for Chinese characters: 'B' is 66 and counts, '北'
     * does not. The string must not be empty, since charAt(0) throws on an empty string.
     */
    public boolean isCnorEn(String aString) {

        char c = aString.charAt(0);

        int i = (int) c;

        if (i >= 0 && i <= 255) {

            return true;

        }

        return false;

    }

    /**
     * Runs once for the full list after loading and once for each filter result. It builds the
     * lists off the UI thread, then decides between content and empty text on it.
     */
    public class Poplulate extends AsyncTask<ArrayList<BrickCityBean>, Void, Void> {
        private Poplulate() {
        }

        /**
         * Used before the rebuild: the list, the spinner and the empty text all stay hidden until
         * onPostExecute picks content or empty text.
         */
        private void showLoading(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        private void showContent(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        private void showEmptyText(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            // set all sections invisible
            showLoading(listView, loadingView, emptyView);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(ArrayList<BrickCityBean>... params) {
            // items whose name starts with a Latin character are section headers
            mListItems = new ArrayList<BrickCityBean>();
            mListSectionPos = new ArrayList<Integer>();
            // Section positions are indexes into this list, so they line up with mListItems entry
            // for entry. indexOf gives the first entry equal to rbi.
            ArrayList<BrickCityBean> list = params[0];
            // When mItems is empty, nothing is copied and onPostExecute shows the empty text.
            if (mItems.size() > 0) {
                for (BrickCityBean rbi : list) {
                    String left = rbi.getName().substring(0, 1);
                    if (isCnorEn(left)) {
                        mListSectionPos.add(list.indexOf(rbi));
                    }
                    mListItems.add(rbi);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // A cancelled task leaves the views as onPreExecute set them.
            if (!isCancelled()) {
                if (mListItems.size() <= 0) {
                    showEmptyText(listView, loadingView, emptyView);
                } else {
                    // A fresh adapter is built after each non-empty result, so mAdaptor and its
                    // filter always belong to the latest list.
                    setListAdaptor();
                    showContent(listView, loadingView, emptyView);
                }
            }
            super.onPostExecute(result);
        }
    }

    private void setListAdaptor() {
        // The adapter gets the current mListItems and mListSectionPos; the next Poplulate run
        // creates new lists rather than changing these ones.
        mAdaptor = new BrickCityPinnedHeaderAdapter(this, mListItems, mListSectionPos);
        listView.setAdapter(mAdaptor);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the list as parent, for its layout params, but not attached to it, because
        // attachToRoot is false.
        View pinnedHeaderView = inflater.inflate(R.layout.qd_city_section_row_view, listView, false);
        listView.setPinnedHeaderView(pinnedHeaderView);
    }

    private void setIndexBarViewVisibility(String charSequence) {
        if (charSequence != null && charSequence.length() > 0) {
            listView.setIndexBarVisibility(false);
        } else {
            listView.setIndexBarVisibility(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the location service that getPhoneLocation may have started.
        LocationUtils.getInstance().stopLocalService();
    }

    private void getPhoneLocation() {
        // Both outcomes reload the city list. A fix stores the new coordinates first, while an
        // error keeps the previous ones, which are empty strings until a fix has arrived.
        LocationUtils.getInstance().startLocalService(new LocationUtils.LocationResult() {
            @Override
            public void getLocation(String latitude, String longitude) {
                CityListActivity.this.latitude = latitude;
                CityListActivity.this.longitude = longitude;
                loadData(CityListActivity.this.latitude, CityListActivity.this.longitude);
            }
            @Override
            public void locationError() {
                loadData(CityListActivity.this.latitude, CityListActivity.this.longitude);
            }
        });
    }

    private boolean hasPermissions() {
        // True when the app holds the location permission group.
        return AndPermissionUtils.hasPermissions(this, Permission.Group.LOCATION);
    }

    public void loadData(String latitude,String longitude){
        presenter.getCityList(latitude,longitude);
    }

    @Override
    public void loadCitySuccess(BrickCityCollectBean bean) {
        try {
            mItems = new ArrayList<>();
            // Each non-null group adds a header entry, with id "-1" and the group title as its
            // name, followed by all of its cities. A group titled "A" with two cities adds three
            // entries.
            for (BrickCityListBean brickCityListBean : bean.getCityGroups()) {
                if (brickCityListBean != null) {
                    BrickCityBean brickCityBean = new BrickCityBean();
                    brickCityBean.setId("-1");
                    brickCityBean.setName(brickCityListBean.getGroupTitle());
                    mItems.add(brickCityBean);
                    List<BrickCityBean> brickCityBeans = brickCityListBean.getCities();
                    mItems.addAll(brickCityBeans);
                }
            }
            // A result with no groups, or only null ones, shows a retry message instead of
            // starting Poplulate.
            if (mItems == null || mItems.size() == 0) {
                // 请求城市失败
                showToast("网络不给力，请您重试。");
            } else {
                // 请求城市成功 获取城市数据之后
                Poplulate poplulate = new Poplulate();
                poplulate.execute(mItems);

            }
        } catch (Exception e) {
            // 解析城市列表错误
            e.printStackTrace();
            showToast("获取城市列表失败");
        }
    }

    @Override
    public CityPresenter initPresenter() {
        return new CityPresenter();
    }

    /**
     * When the search text has changed, update the search filter text
     */
    public TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            String aQuery = s.toString();
            // Typing before the first list is shown does nothing, because mAdaptor is still null
            // then.
            if (mAdaptor != null) {
                if (aQuery != null) {
                    mAdaptor.getFilter().filter(aQuery);
                }
            }
        }
    };
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // searchView must already be bound by initView when the listener is registered.
        searchView.addTextChangedListener(filterTextWatcher);
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void setListener() {
        listView.setOnItemClickListener(this);
        setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reloads with the current coordinates, so a failed request can be retried.
               loadData(latitude,longitude);
            }
        });
        setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
}
