/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): one
   navigation by host and path: the extras and request code, then the route's interceptors in order (the global
   ones first), then the target Activity is started with the extras (for a result when a request code is set). */
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.error.NavigationFailException;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.support.NavigationDisposable;
import com.xiaojinzi.component.support.Utils;

import java.util.List;

public class Navigator {

    private final Context context;
    private final Bundle bundle = new Bundle();
    private String host;
    private String path;
    private Integer requestCode;

    Navigator(Context context) {
        this.context = context;
    }

    public Navigator host(String host) {
        this.host = host;
        return this;
    }

    public Navigator path(String path) {
        this.path = path;
        return this;
    }

    public Navigator putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Navigator putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Navigator putBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public Navigator requestCode(Integer requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public NavigationDisposable navigate() {
        return start(null, 0);
    }

    public void forward() {
        start(null, 0);
    }

    /**
     * Starts the target for a result (a request code must be set); the callback gets the result Intent when the
     * result code is the expected one, else an error.
     */
    public void forwardForIntentAndResultCodeMatch(@NonNull BiCallback<Intent> callback, int expectedResultCode) {
        start(callback, expectedResultCode);
    }

    private NavigationDisposable start(BiCallback<Intent> callback, int expectedResultCode) {
        final Call call = new Call(new RouterRequest(context, host, path, bundle, requestCode), callback, expectedResultCode);
        if (Utils.isMainThread()) {
            call.begin();
        } else {
            Utils.postActionToMainThread(new Runnable() {
                @Override
                public void run() {
                    call.begin();
                }
            });
        }
        return call;
    }

    private static class Call implements NavigationDisposable {

        private final RouterRequest request;
        private final BiCallback<Intent> callback;
        private final int expectedResultCode;
        private RouterBean bean;
        private List<RouterInterceptor> interceptors;
        private volatile boolean canceled;

        Call(RouterRequest request, BiCallback<Intent> callback, int expectedResultCode) {
            this.request = request;
            this.callback = callback;
            this.expectedResultCode = expectedResultCode;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        void begin() {
            bean = RouterCenter.getInstance().get(request.host, request.path);
            if (bean == null) {
                fail(new NavigationFailException("no route " + request.host + "/" + request.path));
                return;
            }
            interceptors = InterceptorCenter.getInstance().getGlobalInterceptors();
            for (String name : bean.getInterceptorNames()) {
                RouterInterceptor interceptor = InterceptorCenter.getInstance().getByName(name);
                if (interceptor == null) {
                    fail(new NavigationFailException("no interceptor '" + name + "' for " + request.host + "/" + request.path));
                    return;
                }
                interceptors.add(interceptor);
            }
            next(0, request);
        }

        void next(final int index, final RouterRequest current) {
            Activity activity = current.getRawActivity();
            if (canceled || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
                if (callback != null) {
                    callback.onCancel(current);
                } else {
                    Log.i("Component", "navigation to " + current.host + "/" + current.path + " canceled");
                }
                return;
            }
            if (index == interceptors.size()) {
                jump(current, activity);
                return;
            }
            try {
                interceptors.get(index).intercept(new RouterInterceptor.Chain() {
                    @NonNull
                    @Override
                    public RouterRequest request() {
                        return current;
                    }

                    @Override
                    public void proceed(@NonNull final RouterRequest request) {
                        if (Utils.isMainThread()) {
                            next(index + 1, request);
                        } else {
                            Utils.postActionToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    next(index + 1, request);
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                fail(e);
            }
        }

        private void jump(final RouterRequest current, Activity activity) {
            Intent intent = new Intent(current.context, bean.getTargetClass());
            intent.putExtras(current.bundle);
            try {
                if (current.requestCode == null && callback == null) {
                    if (activity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    current.context.startActivity(intent);
                } else if (current.requestCode == null) {
                    fail(new NavigationFailException("a result needs a request code"));
                } else if (callback == null && activity != null) {
                    activity.startActivityForResult(intent, current.requestCode);
                } else if (activity instanceof FragmentActivity) {
                    RouterFragment.of((FragmentActivity) activity).startForResult(intent, current.requestCode,
                            new RouterFragment.ResultListener() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    if (resultCode == expectedResultCode && data != null) {
                                        callback.onSuccess(new RouterResult(current), data);
                                    } else {
                                        fail(new NavigationFailException("result code " + resultCode
                                                + " (expected " + expectedResultCode + ") or no result Intent"));
                                    }
                                }
                            });
                } else {
                    fail(new NavigationFailException("a request code needs an Activity (a FragmentActivity for a result)"));
                }
            } catch (Exception e) {
                fail(e);
            }
        }

        private void fail(Throwable error) {
            if (callback != null) {
                callback.onError(new RouterErrorResult(request, error));
            } else {
                Log.e("Component", "navigation to " + request.host + "/" + request.path + " failed", error);
            }
        }
    }
}
