/*
 * Builds the non-null Intent to launch for a given route request, and it may throw any exception.
 */
package com.xiaojinzi.component.bean;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.impl.RouterRequest;

public interface CustomerIntentCall {

    @NonNull
    Intent get(@NonNull RouterRequest routeRequest) throws Exception;

}
