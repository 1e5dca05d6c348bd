/*
 * Orders DoorDetailBean by clickCount descending: counts 7 and 3 give -1, so the 7 comes first;
 * equal counts return 0, leaving their order to the sort.
 */
package com.taldabex.component.entrdoor.global;

import com.taldabex.component.entrdoor.bean.DoorDetailBean;

import java.util.Comparator;

/**
 * @Describe: 比较器
 */

public class DoorComparator implements Comparator<DoorDetailBean> {
    @Override
    public int compare(DoorDetailBean o1, DoorDetailBean o2) {
        if(o1.getClickCount() > o2.getClickCount()){
            return -1;
        }else if(o1.getClickCount() < o2.getClickCount()){
            return 1;
        }

        return 0;
    }
}
