/*
 * Declares the router's navigation targets under host "door", one method per page path. Only
 * door_page takes data: a Bundle that the request carries under the "doorBean" key.
 */
package com.taldabex.component.entrdoor.route;

import android.content.Context;
import android.os.Bundle;

import com.xiaojinzi.component.anno.ParameterAnno;
import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@HostAnno("door")
@RouterApiAnno
public interface DoorApi {

    @PathAnno("normal_door_type_page")
    void toNormalDoorTypePage(Context context);

    @PathAnno("door_list_page")
    void toDoorListPage(Context context);

    @PathAnno("door_page")
    void toOpenDoorPage(Context context, @ParameterAnno("doorBean") Bundle bundle);

}
