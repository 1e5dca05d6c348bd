/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   headless Fragment through which a navigation for a result gets the result back (onActivityResult). */
package com.xiaojinzi.component.impl;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class RouterFragment extends Fragment {

    private static final String TAG = "com.xiaojinzi.component.RouterFragment";

    private final SparseArray<ResultListener> listeners = new SparseArray<>();

    interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    static RouterFragment of(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RouterFragment fragment = (RouterFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RouterFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    void startForResult(Intent intent, int requestCode, ResultListener listener) {
        listeners.put(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultListener listener = listeners.get(requestCode);
        if (listener != null) {
            listeners.remove(requestCode);
            listener.onResult(resultCode, data);
        }
    }
}
