/*
 * Marker view for the room selection screen, adding nothing to BaseView.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.component.basemodule.mvp.BaseView;

public interface IBrickSelectRoomView extends BaseView {

}
