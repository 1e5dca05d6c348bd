package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.error.FragmentNotFoundException;
import com.xiaojinzi.component.support.Utils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

/**
 * rxjava Fragment 管理类
 */
public class RxFragmentManager {

    /**
     * 在子线程中阻塞等待, 由主线程获取 {@link Fragment}
     *
     * @param fragmentFlag 要获取的到Fragment的标识
     * @param bundle       {@link Fragment}的参数
     * @return 获取到的 {@link Fragment}
     */
    @NonNull
    public static Fragment blockingGetInChildThread(
            @NonNull final String fragmentFlag,
            @Nullable final Bundle bundle
    ) {
        // Subscribes on the calling thread, hands the lookup to the main thread, then blocks in
        // blockingGet() until that action emits. Calling this on the main thread would wait on work queued
        // behind itself, so with() only calls it off the main thread.
        return Single.<Fragment>create(new SingleOnSubscribe<Fragment>() {
            @Override
            public void subscribe(final SingleEmitter<Fragment> emitter) throws Exception {

                Utils.postActionToMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // If the subscriber was disposed before the posted action ran, the lookup
                        // is skipped and nothing is emitted.
                        if (emitter.isDisposed()) {
                            return;
                        }

                        Fragment fragment = FragmentManager.get(fragmentFlag, bundle);

                        // A null result becomes a FragmentNotFoundException, so the blocking call
                        // either returns a non-null Fragment or throws.
                        if (fragment == null) {
                            emitter.onError(new FragmentNotFoundException("fragmentFlag is '" + fragmentFlag + "'"));
                        } else {
                            emitter.onSuccess(fragment);
                        }

                    }
                });

            }
        })
                .blockingGet();
    }

    /**
     * 获取 {@link Fragment}, 在主线程直接获取, 否则阻塞等待主线程获取
     *
     * @param fragmentFlag 要获取的到Fragment的标识
     * @param bundle       {@link Fragment}的参数
     * @return {@link Fragment}使用RxJava的方式获取
     */
    @NonNull
    public static Single<Fragment> with(
            @NonNull final String fragmentFlag,
            @Nullable final Bundle bundle
    ) {
        // The lookup is deferred until subscription, so each subscriber gets its own lookup, made
        // on whatever thread it subscribes on.
        return Single.fromCallable(new Callable<Fragment>() {
            @Override
            public Fragment call() throws Exception {

                Fragment fragment;

                // On the main thread the lookup runs directly; elsewhere the work is moved to the
                // main thread and this thread waits for it.
                if (Utils.isMainThread()) {
                    fragment = FragmentManager.get(fragmentFlag, bundle);
                } else {
                    fragment = blockingGetInChildThread(fragmentFlag, bundle);
                }

                // Only the direct main-thread path can reach here with null; the blocking path has
                // already thrown for a missing fragment.
                if (fragment == null) {
                    throw new FragmentNotFoundException(fragmentFlag);
                }

                return fragment;
            }
        });
    }

}
