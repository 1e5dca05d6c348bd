/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   callback of a navigation that waits for a result: onSuccess with the result, or onError / onCancel. */
package com.xiaojinzi.component.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BiCallback<T> extends OnRouterCancel, OnRouterError {

    void onSuccess(@NonNull RouterResult result, @NonNull T t);

    class BiCallbackAdapter<T> implements BiCallback<T> {

        @Override
        public void onSuccess(@NonNull RouterResult result, @NonNull T t) {
        }

        @Override
        public void onCancel(@Nullable RouterRequest request) {
        }

        @Override
        public void onError(@NonNull RouterErrorResult errorResult) {
        }
    }
}
