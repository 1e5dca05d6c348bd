/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   routed Fragments by flag, asked by RxFragmentManager. No module of the app registers one (see FragmentCenter),
   so every flag is unknown and RxFragmentManager reports FragmentNotFoundException. */
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class FragmentManager {

    /**
     * Always null; the library builds the Fragment registered for the flag.
     */
    public static Fragment get(String fragmentFlag, Bundle bundle) {
        Log.w("Component", "no Fragment registered under '" + fragmentFlag + "'");
        return null;
    }
}
