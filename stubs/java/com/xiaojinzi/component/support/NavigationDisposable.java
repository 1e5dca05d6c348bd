/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): what
   Navigator.navigate returns: cancel() stops a navigation whose interceptors have not all proceeded yet. */
package com.xiaojinzi.component.support;

public interface NavigationDisposable {

    void cancel();
}
