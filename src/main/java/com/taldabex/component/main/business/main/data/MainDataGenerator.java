/*
 * Builds the main screen's tabs from a JSON config held in a raw resource. getMainTabs parses it
 * once into a shared static MainTabBean, and getMainFragments, getTitleList and getTabView all
 * read that same object. As a result, entry order in the config decides fragment order, title
 * order and tab view content alike. Fragments come from FragmentFactory by case-insensitive match
 * on each tab's type. The selector helpers build checked/unchecked colour and drawable state lists
 * from a pair of colour strings or drawable ids.
 */
package com.taldabex.component.main.business.main.data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldabex.component.main.R;
import com.taldabex.component.main.base.comment.FragmentFactory;
import com.taldabex.component.main.business.main.view.fragment.DoorFragment;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.main.business.main.view.fragment.ShopFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainDataGenerator {

    public static final String TAG = "MainDataGenerator";

    /**
     * Cache filled lazily by getMainTabs. Because it is public and static, any value assigned to
     * it is what every later call sees.
     */
    public static MainTabBean mainTabBean;


    public static List<Fragment> getMainFragments() {

        List<Fragment> list = new ArrayList<>();
        // Keyed by the tab index as a string, e.g. "0" for the first tab, so the second loop can
        // read fragments back by position.
        Map<String,Fragment> map=new HashMap<>();

        MainTabBean mainTabBean = getMainTabs();
        int size = mainTabBean.getTabItemList().size();
        // Only the types home, shop, door and mine, in any letter case, get a fragment. A tab with
        // any other type gets no map entry.
        for(int i=0;i<size;i++){
            MainTabItemBean itemBean = mainTabBean.getTabItemList().get(i);
            if(StringUtils.equalsIgnoreCase(itemBean.getType(),"home")){
                HomeFragment fragment = FragmentFactory.getInstance().getHomeFragment();
                map.put(i+"",fragment);
            }
            else if(StringUtils.equalsIgnoreCase(itemBean.getType(),"shop")){
                ShopFragment fragment = FragmentFactory.getInstance().getShopFragment();
                map.put(i+"",fragment);
            }
            else if(StringUtils.equalsIgnoreCase(itemBean.getType(),"door")){
                DoorFragment fragment = FragmentFactory.getInstance().getDoorFragment();
                map.put(i+"",fragment);
            }
            else if(StringUtils.equalsIgnoreCase(itemBean.getType(),"mine")){
                MineTwoFragment fragment = FragmentFactory.getInstance().getMineTwoFragment();
                map.put(i+"",fragment);
            }
        }
        // fragments in tab order
        for(int i=0;i<size;i++){
            // A missing key yields null, so an unmatched tab still takes its slot. The list size
            // therefore always equals the tab count, keeping positions aligned with getTitleList.
            list.add(map.get(i+""));
        }

        return list;
    }

    /**
     * Reads and parses the config only while the cache is null; later calls return the same
     * instance without touching the resource. The raw JSON is logged under TAG on each read.
     */
    public static MainTabBean getMainTabs() {

        if (mainTabBean == null) {

            String str = ResourceUtils.readRaw2String(R.raw.maintabconfig);
            LogUtils.dTag(TAG,str);
            mainTabBean = GsonUtils.fromJson(str, MainTabBean.class);
        }
        return mainTabBean;
    }
    /**
     * Titles come back in config order, one per tab, at the same positions getMainFragments uses.
     */
    public static List<String> getTitleList() {
        List<String> list= new ArrayList<>();
        MainTabBean mainTabBean = getMainTabs();
        for (int i=0;i<mainTabBean.getTabItemList().size();i++){
            list.add(mainTabBean.getTabItemList().get(i).getTitle());
        }
        return list;
    }

    public static View getTabView(Context context, MainTabItemBean itemBean) {
        // Inflated with a null parent, so the root's layout_* attributes take no effect until the
        // caller attaches the view to a container.
        View view = LayoutInflater.from(context).inflate(R.layout.qd_main_view_home_tab_content,null);
        ImageView image = view.findViewById(R.id.tab_content_image);
        // The tab's type string is stored as the image's tag, readable later through getTag.
        image.setTag(itemBean.getType());
        // iconNormalResId is a resource name string that ResourceUtils.getDrawableIdByName turns into an id before use.
        image.setImageResource(ResourceUtils.getDrawableIdByName(itemBean.getIconNormalResId()));

        TextView text = view.findViewById(R.id.tab_content_text);
        text.setText(itemBean.getTitle());
        // Only the normal colour is applied here. Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse, such as one missing the leading "#".
        text.setTextColor(Color.parseColor(itemBean.getColorNormal()));
        return view;
    }

    /**
     * Specs are checked in order and the first match wins: unchecked gives normal, checked gives
     * selected, and the empty spec at the end matches any state as a fallback to normal. Example:
     * a checked view shows the selected colour, an unchecked one the normal colour.
     */
    public static ColorStateList getSelectorColor(String normal,String selected){
        int normalColor = Color.parseColor(normal);
        int pressedColor = Color.parseColor(selected);
        int focusedColor =normalColor;
        int[] colors = new int[] { normalColor, pressedColor, focusedColor};
        int[][] states = new int[3][];
        states[0] = new int[] { - android.R.attr.state_checked };
        states[1] = new int[] { android.R.attr.state_checked };
        states[2] = new int[] { };
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * Takes drawable resource ids. The checked spec is added first so it is tried before the
     * unchecked one. Since a state set either contains state_checked or not, one of the two always
     * applies.
     */
    public static Drawable getSelectorDrawable(Context context,int normal,int selected){
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{ android.R.attr.state_checked},context.getResources().getDrawable(selected));
        drawable.addState(new int[]{-android.R.attr.state_checked},context.getResources().getDrawable(normal));

        return drawable;
    }


}
