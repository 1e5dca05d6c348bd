/*
 * Receives the list of LocalMedia items chosen in the picture selector.
 */
package com.taldabex.component.pcitureselector;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnPictureSelectCallBackListener {
    void onResult(List<LocalMedia> result);
}
