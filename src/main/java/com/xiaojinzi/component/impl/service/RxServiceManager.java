/*
 * Hands out services looked up in ServiceManager, each wrapped in a dynamic proxy that changes how
 * failures arrive. with() waits until subscription to look the service up, then emits
 * proxy(tClass, impl), or an error if nothing is registered. The proxy forwards every call to the
 * real object. If the method's declared return type is exactly one of five RxJava types, the error
 * of the returned stream becomes an RxJavaException. Anything thrown synchronously comes out as a
 * ServiceInvokeException.
 */
package com.xiaojinzi.component.impl.service;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.error.RxJavaException;
import com.xiaojinzi.component.error.ServiceInvokeException;
import com.xiaojinzi.component.error.ServiceNotFoundException;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.ObservableSource;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.MaybeSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Rx管理{@link ServiceManager}管理的类
 */
public class RxServiceManager {

    /**
     * 代理服务的实现类, 操作这个实现类所有的方法的时候, 实际操作的是被代理的类,
     * 只是为了将抛出去的错误转换成 {@link com.xiaojinzi.component.error.RxJavaException}
     *
     * @param tClass    需要代理的类型
     * @param serviceImpl 被代理的实例对象
     * @param <T>       类型
     * @return 被代理服务的实现类
     */
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @NonNull
    public static <T> T proxy(@NonNull Class<T> tClass, final T serviceImpl) {
        // Only tClass is implemented, using its own class loader. Proxy.newProxyInstance accepts
        // only interfaces, so tClass must be one.
        return (T) Proxy.newProxyInstance(
                tClass.getClassLoader(),
                new Class[]{tClass},
                new InvocationHandler() {

                    // Tags for the return-type switch below. The start value -1 means the result
                    // is returned untouched.
                    private static final int FLAG_SINGLE = 1;
                    private static final int FLAG_OBSERVABLE = 2;
                    private static final int FLAG_FLOADABLE = 3;
                    private static final int FLAG_MAYBE = 4;
                    private static final int FLAG_COMPLETABLE = 5;

                    @Override
                    public Object invoke(Object proxyInstance, Method method, Object[] args) throws Throwable {
                        try {
                            int flag = -1;
                            // The match compares the declared return type by identity, so a method
                            // declared to return a subclass is not wrapped. Example: Single<User>
                            // getUser() gets FLAG_SINGLE, while String getName() stays at -1.
                            final Class returnClass = method.getReturnType();
                            if (returnClass == Single.class) {
                                flag = FLAG_SINGLE;
                            } else if (returnClass == Observable.class) {
                                flag = FLAG_OBSERVABLE;
                            } else if (returnClass == Flowable.class) {
                                flag = FLAG_FLOADABLE;
                            } else if (returnClass == Maybe.class) {
                                flag = FLAG_MAYBE;
                            } else if (returnClass == Completable.class) {
                                flag = FLAG_COMPLETABLE;
                            }

                            // 真实的执行
                            Object result = method.invoke(serviceImpl, args);

                            // 将被代理对象返回的抛出的异常，转化我们想要的异常
                            if (flag == FLAG_SINGLE) {
                                // Only the error path changes. Values still pass through, and an
                                // error e becomes Single.error(new RxJavaException(e)), so
                                // subscribers see one error type whatever the service threw. The
                                // next four branches do the same for their own stream types.
                                result = ((Single) result).onErrorResumeNext(new Function<Throwable, SingleSource>() {
                                    @Override
                                    public SingleSource apply(Throwable throwable) throws Exception {
                                        return Single.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (flag == FLAG_OBSERVABLE) {
                                result = ((Observable) result).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                                    @Override
                                    public ObservableSource apply(Throwable throwable) throws Exception {
                                        return Observable.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (flag == FLAG_FLOADABLE) {
                                result = ((Flowable) result).onErrorResumeNext(new Function<Throwable, org.reactivestreams.Publisher>() {
                                    @Override
                                    public org.reactivestreams.Publisher apply(Throwable throwable) throws Exception {
                                        return Flowable.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (flag == FLAG_MAYBE) {
                                result = ((Maybe) result).onErrorResumeNext(new Function<Throwable, MaybeSource>() {
                                    @Override
                                    public MaybeSource apply(Throwable throwable) throws Exception {
                                        return Maybe.error(new RxJavaException(throwable));
                                    }
                                });
                            } else if (flag == FLAG_COMPLETABLE) {
                                result = ((Completable) result).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                                    @Override
                                    public CompletableSource apply(Throwable throwable) throws Exception {
                                        return Completable.error(new RxJavaException(throwable));
                                    }
                                });
                            }

                            // With flag -1 this is the service's own return value, or null for a
                            // void method.
                            return result;
                        } catch (Exception e) {
                            // Catches an exception from the service method, which Method.invoke
                            // delivers wrapped in InvocationTargetException, and any failure while
                            // wrapping the result. Both happen synchronously, so the caller gets a
                            // ServiceInvokeException, not an RxJavaException.
                            throw new ServiceInvokeException(e);
                        }
                    }
                }
        );
    }

    /**
     * 通过指定的类获取实现类
     *
     * @param tClass 需要获取的目标类
     * @param <T>    需要获取的目标类的类型
     * @return 获取的要服务的代理类的实现
     */
    @NonNull
    public static <T> Single<T> with(@NonNull final Class<T> tClass) {
        // No lookup happens until a subscriber arrives. Each subscription looks the service up
        // again and builds a new proxy around the current result.
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) throws Exception {
                try {
                    T serviceImpl = ServiceManager.get(tClass);
                    if (serviceImpl == null) {
                        // Throwing here sends a missing service through the same catch as a
                        // failure of ServiceManager.get, so both reach the subscriber through
                        // onError.
                        throw new ServiceNotFoundException(tClass.getName());
                    }
                    // If the subscriber disposed while the lookup ran, no proxy is built or
                    // emitted.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onSuccess(proxy(tClass, serviceImpl));
                } catch (Exception e) {
                    // In RxJava 2, an error sent to a disposed emitter goes to the global
                    // RxJavaPlugins handler, so it is skipped here.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onError(e);
                }
            }
        });
    }

}
