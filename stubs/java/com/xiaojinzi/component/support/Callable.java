/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   supplier that ServiceManager keeps for a service interface. */
package com.xiaojinzi.component.support;

public interface Callable<T> {

    T get();
}
