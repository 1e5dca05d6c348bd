/*
 * Fetches projects and flattens the server's grouped response into one list for
 * ProjectView.loadListProjects. loadProject queries by city id and coordinates. loadAllProject
 * first resolves coordinates, either from a location cached under the key gd_location or from a
 * fresh location fix that is then cached, and passes them to the private loadService. Both
 * response handlers walk the groups in order, append each group's projects to a new list, and mark
 * group starts by writing the group title onto each group's first project. loadService also stamps
 * every project with its group's tag.
 */
package com.taldabex.component.city.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.basemodule.utils.LocationUtils;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectBeanList;
import com.taldabex.component.city.bean.BrickProjectGpsBean;
import com.taldabex.component.city.constants.CityApiCommonConstant;
import com.taldabex.component.city.mvpview.ProjectView;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectPresenter extends BaseMvpPresent<ProjectView> {

    //获取当前城市所以的项目
    public void loadProject(String cityId, String lat, String lng) {
        EasyHttp.get(CityApiCommonConstant.CITY_BY_PROJECT)
                .params("cityId", cityId) //cityId 	城市id
                .params("lat", lat)         //lat	    当前的纬度
                .params("lng", lng)         // lng	    当前的经度
                .execute(new CallBack<BrickProjectGpsBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only hides loading and shows a toast; the list already in the view is
                        // left as it was.
                        getView().hideLoading();
                        getView().showToast("访问网络失败");
                    }

                    @Override
                    public void onSuccess(BrickProjectGpsBean gpsBean) {
                        getView().hideLoading();
                        // A null bean, or a null or empty group list, ends here without calling
                        // loadListProjects, so the view keeps its previous list.
                        if (gpsBean != null) {
                            List<BrickProjectBeanList> projectGroups = gpsBean.getProjectGroups();
                            if (projectGroups != null && projectGroups.size() > 0) {
                                List<BrickProjectBean> list = new ArrayList<>();
                                // With a single group no title is written, so no group start is
                                // marked; the group's projects are added in their received order.
                                if (projectGroups.size() == 1) {
                                    // A null project list adds nothing.
                                    if (projectGroups.get(0).getProjects() != null) {
                                        list.addAll(projectGroups.get(0).getProjects());
                                    }
                                } else {
                                    // Example: groups A [p1, p2] and B [p3] give [p1, p2, p3] with
                                    // p1 titled A and p3 titled B; a group whose list is null or
                                    // empty contributes neither a title nor projects.
                                    for (int i = 0; i < projectGroups.size(); i++) {
                                        if (projectGroups.get(i).getProjects() != null && projectGroups.get(i).getProjects().size() > 0) {
                                            // setTitle changes the project object inside the
                                            // response itself, and those same objects are what end
                                            // up in the delivered list.
                                            projectGroups.get(i).getProjects().get(0).setTitle(projectGroups.get(i).getGroupTitle());
                                        }
                                        // A null project list adds nothing.
                                        if (projectGroups.get(i).getProjects() != null) {
                                            list.addAll(projectGroups.get(i).getProjects());
                                        }
                                    }
                                }
                                // A new list is built on every response, holding the projects in
                                // group order.
                                getView().loadListProjects(list);

                            }
                        }

                    }
                });
    }


    //根据经纬度获取所有项目
    private void loadService(String lat, String lng) {
        // Same flattening as loadProject plus a tag copy, but against the all-projects endpoint,
        // queried only by latitude and longitude.
        EasyHttp.get(CityApiCommonConstant.ALL_PROJECT)
                .params("lat", lat) //lat	    当前的纬度
                .params("lng", lng) // lng	    当前的经度
                .execute(new CallBack<BrickProjectGpsBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        // Unlike loadProject, the toast shows the exception's own message.
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(BrickProjectGpsBean gpsBean) {
                        getView().hideLoading();
                        if (gpsBean != null) {
                            List<BrickProjectBeanList> projectGroupsAll = gpsBean.getProjectGroups();
                            if (projectGroupsAll != null && projectGroupsAll.size() > 0) {

                                List<BrickProjectBean> list = new ArrayList<>();
                                // Single group: every project gets the group's tag, but no title
                                // is written.
                                if (projectGroupsAll.size() == 1) {
                                    BrickProjectBeanList brickProjectBeanList1 = projectGroupsAll.get(0);
                                    // A null project list adds nothing.
                                    if (brickProjectBeanList1.getProjects() != null) {
                                        for (int i = 0; i < brickProjectBeanList1.getProjects().size(); i++) {
                                            brickProjectBeanList1.getProjects().get(i).setTag(projectGroupsAll.get(0).getTag());
                                        }
                                        list.addAll(brickProjectBeanList1.getProjects());
                                    }
                                } else {
                                    // Each non-empty group gets its title on the first project and
                                    // its tag on every project; for example group B tagged t with
                                    // [p3, p4] yields p3 titled B and both tagged t.
                                    for (int i = 0; i < projectGroupsAll.size(); i++) {
                                        if (projectGroupsAll.get(i).getProjects() != null && projectGroupsAll.get(i).getProjects().size() > 0) {
                                            projectGroupsAll.get(i).getProjects().get(0).setTitle(projectGroupsAll.get(i).getGroupTitle());

                                            for (int i1 = 0; i1 < projectGroupsAll.get(i).getProjects().size(); i1++) {
                                                projectGroupsAll.get(i).getProjects().get(i1).setTag(projectGroupsAll.get(i).getTag());
                                            }
                                        }
                                        // A null project list adds nothing.
                                        if (projectGroupsAll.get(i).getProjects() != null) {
                                            list.addAll(projectGroupsAll.get(i).getProjects());
                                        }
                                    }
                                }
                                getView().loadListProjects(list);

                            }
                        }

                    }
                });
    }


    //获取所有项目
    public void loadAllProject() {

        // When a cached location exists, no locating happens and the stored position is reused for
        // the request.
        LocationData projectLocation = BaseSpManager.getInstance().getObj("gd_location", LocationData.class);
        if (projectLocation != null) {
            loadService(projectLocation.getLatitude(), projectLocation.getLongitude());
        } else {
            // loadService runs from this callback once a location result or a location error is
            // reported.
            LocationUtils.getInstance().startLocalService(new LocationUtils.LocationResult() {
                @Override
                public void getLocation(String latitude, String longitude) {

                    LocationData locationBean = new LocationData();
                    locationBean.setLatitude(latitude);
                    locationBean.setLongitude(longitude);

                    //定位的数据保存到本地 每次获取的时候直接取 没取到的时候重新定位
                    BaseSpManager.getInstance().putObj("gd_location", locationBean);
                    LogUtils.dTag("devlog", "location:" + latitude + "    " + longitude);
                    // The fresh position is cached before the request, so the next loadAllProject
                    // call takes the cached branch.
                    loadService(latitude, longitude);
                }

                @Override
                public void locationError() {
                    // A failed fix still triggers the request, with empty coordinates.
                    String latsitude = "";
                    String longsitude = "";

                    loadService(latsitude, longsitude);
                }
            });
        }


    }


}
