/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): a
   Callable that makes its value once (getRaw) and hands the same instance on every get. */
package com.xiaojinzi.component.support;

public abstract class SingletonCallable<T> implements Callable<T> {

    private volatile T instance;

    protected abstract T getRaw();

    @Override
    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = getRaw();
                }
            }
        }
        return instance;
    }
}
