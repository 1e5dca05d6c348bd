/*
 * Callback for IDoorTypeStrategy.getProjectId, handing back its result as one string.
 */
package com.taldabex.component.basemodule.door.base;

public interface IDoorProjectIdCallBack {

    void onProjectIdCallBack(String roomId);

}
