/*
 * Declares this module's navigation targets for the component router. The @HostAnno value, joined
 * with each method's @PathAnno, forms a page address, and each @ParameterAnno names the key under
 * which an argument is passed. Callers reach the interface through Router.withApi, and the
 * implementing class uses the same host, paths and keys.
 */
package com.taldabex.component.owner_certification.router;

import android.content.Context;

import com.xiaojinzi.component.anno.ParameterAnno;
import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

/**
 * The host string must match the one the implementing class passes to host(), or navigation goes
 * to a different host.
 */
@HostAnno("OwnerCertification")
@RouterApiAnno
public interface OwnerCertificationApi {

    /**
     * 进入选择业主绑定房屋页面
     */
    @PathAnno("select_bindingroom")
    void toSelectBindingRoomActivity(Context context, @ParameterAnno("projectId") String projectId, @ParameterAnno("projectName") String projectName);

    /**
     * 进入家庭成员管理页面
     */
    @PathAnno("family_member")
    void toFamilyMemberActivity(Context context, @ParameterAnno("roomRelatedId") String roomRelatedId, @ParameterAnno("roomId") String roomId,
                                @ParameterAnno("cityName") String cityName, @ParameterAnno("projectName") String projectName,
                                @ParameterAnno("buildingName") String buildingName, @ParameterAnno("ownerRoomNumber") String ownerRoomNumber,
                                @ParameterAnno("defaultRoom") int defaultRoom, @ParameterAnno("memberRole") int memberRole);


    /**
     * 家庭成员添加页面
     */
    @PathAnno("add_member")
    void toAddMemberActivity(Context context, @ParameterAnno("choiceRoomId") String choiceRoomId);

    /**
     * 我的房屋详情
     * @param context
     * @param projectId
     * @param projectName
     */
    @PathAnno("mine_house_info")
    void toMineHouseInfoActivity(Context context,@ParameterAnno("projectId") String projectId, @ParameterAnno("projectName") String projectName);

}
