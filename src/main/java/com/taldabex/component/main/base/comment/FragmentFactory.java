/*
 * Lazily created singleton whose getters build a new fragment on every call. Nothing is cached, so
 * two calls give two separate fragments, and the caller must keep the one it actually adds.
 */
package com.taldabex.component.main.base.comment;

import com.taldabex.component.main.business.main.view.fragment.DoorFragment;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.main.business.main.view.fragment.ShopFragment;

/**
 * 首页底部各栏目的 Fragment；每次调用给出新的实例，由 MainActivity 持有
 */
public class FragmentFactory {

    public static FragmentFactory instance;

    /**
     * Synchronized so two threads racing on the first call still create a single factory.
     */
    public static synchronized FragmentFactory getInstance() {
        if (instance == null) {
            instance = new FragmentFactory();
        }
        return instance;
    }

    public HomeFragment getHomeFragment() {
        return new HomeFragment();
    }

    public ShopFragment getShopFragment() {
        return new ShopFragment();
    }

    public DoorFragment getDoorFragment() {
        return new DoorFragment();
    }

    public MineTwoFragment getMineTwoFragment() {
        return new MineTwoFragment();
    }
}
