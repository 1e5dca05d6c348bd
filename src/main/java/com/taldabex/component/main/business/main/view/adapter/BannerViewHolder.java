/*
 * Binds one banner page: it shows the cover in a rounded image, loads the same cover a second time
 * as a Bitmap, and lets Palette pick colors from it in the background. The chosen dark color, main
 * color and a "#rrggbb" string are written back into the BannerBean. They appear on the item only
 * after that asynchronous work ends, not when onBind returns. A click on the image opens the
 * item's URL in a web view. The private helpers count pixel colors and scale a bitmap down, and
 * getParseColor turns a color int into the hex string stored on the item.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.BannerBean;
import com.taldabex.component.main.global.page.PageHelper;

import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BannerViewHolder implements ViewHolder<BannerBean> {
    public HomeAdapter.BannerChangeListener listener;

    public BannerViewHolder(HomeAdapter.BannerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qd_main_banner_item;
    }

    @Override
    public void onBind(View itemView, BannerBean item, int position, int childCount) {
        RoundedImageView roundedImageView = itemView.findViewById(R.id.riv_img);
        ImageUtils.loadImage(itemView.getContext() , item.getCover() , roundedImageView);
        // load the cover again as a bitmap to derive the banner colors from it
        com.bumptech.glide.Glide.with(itemView.getContext()).asBitmap().load(item.getCover()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
//                针对列表中的每个item进行逐一设置
                Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(@Nullable Palette palette) {
                        // Palette can hand back null; the item then keeps whatever colors it had.
                        if (palette == null) {
                            return;
                        }
                        // Swatches are tried in order: dark vibrant, dark muted, then light. 0
                        // serves as the missing-swatch default, so a swatch whose color is exactly
                        // 0 counts as absent. Within a branch, color may be stored as 0 while
                        // parseColor falls back to the qd_base_c2 resource color.
                        if(palette.getDarkVibrantColor(0)!=0){
                            item.setDarkColor(palette.getDarkVibrantColor(0));
                            item.setColor(palette.getVibrantColor(0));
                            item.setParseColor(getParseColor(palette.getVibrantColor(itemView.getContext().getResources().getColor(R.color.qd_base_c2))));
                        }else if(palette.getDarkMutedColor(0)!=0){
                            item.setDarkColor(palette.getDarkMutedColor(0));
                            item.setColor(palette.getMutedColor(0));
                            item.setParseColor(getParseColor(palette.getMutedColor(itemView.getContext().getResources().getColor(R.color.qd_base_c2))));
                        }else {
                            // Last resort: these light swatches also default to 0, so darkColor
                            // and color can both end up 0.
                            item.setDarkColor(palette.getLightMutedColor(0));
                            item.setColor(palette.getLightVibrantColor(0));
                            item.setParseColor(getParseColor(palette.getLightVibrantColor(itemView.getContext().getResources().getColor(R.color.qd_base_c2))));
                        }
                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        roundedImageView.setOnClickListener(v->{
            // Set on every bind, so the lambda always captures the item now shown in this view.
            PageHelper.startWebViewActivity(itemView.getContext() , item.getUrl() ,"" );
        });
    }

    //获取出现最多的颜色
    private int getBigColor(Bitmap bitmap){
        // Counts each non-white, non-black pixel color and returns the most frequent one; for
        // pixels red, red, blue it returns red. Returns 0 when no pixel is counted, such as for an
        // all-white bitmap.
        ArrayList<Integer> colorList = getPicturePixel(bitmap);
        Map<Integer ,Integer> map = new HashMap<>();
        for (Integer key : colorList){
            if(map.containsKey(key)){
                // Removing and then putting has the same effect as overwriting the count with put.
                Integer value = map.get(key) + 1;
                map.remove(key);
                map.put(key, value);
            }else{
                map.put(key ,1);
            }
        }
        int colorResult = 0 ;
        int valueResult = 0 ;
        for (Map.Entry<Integer, Integer> set: map.entrySet()) {
            int valueTemp = set.getValue();
            // Strict less-than keeps the first entry seen on a tie, and HashMap gives no fixed
            // order, so ties have no set winner.
            if(valueResult < valueTemp){
                colorResult = set.getKey();
                valueResult = valueTemp;
            }
        }
        return colorResult;
    }

    //获取位图里的所有颜色
    private ArrayList<Integer> getPicturePixel(Bitmap bitMap){
        int bitMapWidth = bitMap.getWidth();
        int bitMapHeight = bitMap.getHeight();
        // Holds one int per pixel, so a 1000 by 1000 bitmap needs a million-entry array, and the
        // list below can hold as many boxed Integers.
        int [] bitMapPixel = new int[bitMapWidth * bitMapHeight];
        bitMap.getPixels(bitMapPixel , 0 , bitMapWidth ,0 ,0 ,bitMapWidth , bitMapHeight );
        ArrayList<Integer> pixelList = new ArrayList<>();
        for (int i = 0 ; i < bitMapPixel.length; i++){
            int temp = bitMapPixel[i];
            // Masking drops alpha and Color.rgb sets it back to 255. A half-transparent white such
            // as 0x80FFFFFF therefore becomes Color.WHITE and is skipped like opaque white.
            int red = (temp & 0xff0000) >> 16;
            int green = (temp & 0x00ff00) >> 8;
            int blue = (temp & 0x0000ff);
            int tempPixel = Color.rgb(red , green ,blue);
            if(tempPixel  != Color.WHITE && tempPixel != Color.BLACK){
                pixelList.add(tempPixel);
            }
        }
        return pixelList;
    }

    //压缩位图大小
    private Bitmap smallBitmap(Bitmap bitmap){

        Matrix matrix = new Matrix();
        // Scales both axes by a quarter, so a 400 by 200 bitmap becomes 100 by 50, one sixteenth
        // of the pixels; filtering is on while resampling.
        matrix.postScale(0.25f,0.25f);
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
    }


    /**
     * Formats red, green and blue as two lowercase hex digits each and drops alpha. For
     * 0xFF0A80FF, red "a" is padded to "0a", then green gives "80" and blue "ff", so the result is
     * "#0a80ff".
     */
    public String getParseColor(int color) {
        StringBuffer stringBuffer = new StringBuffer();
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        if(red.length() == 1 ){
            red = "0" +red ;
        }
        if(green.length() == 1){
            green="0"+green;
        }
        if(blue.length() == 1){
            blue = "0" + blue;
        }
        stringBuffer.append("#").append(red).append(green).append(blue);
        return stringBuffer.toString();
    }
}
