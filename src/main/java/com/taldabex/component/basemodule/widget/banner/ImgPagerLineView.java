/*
 * RelativeLayout that hosts an auto-scrolling image ViewPager with a line indicator. Construction
 * inflates the layout, sizes the pager height from the screen width less 60dp divided by the
 * aspect ratio, and wires adapter and indicator together. setBannerList or setImgs load images
 * into both, reattach the adapter and jump to a far-off position so the loop can be swiped either
 * way. Taps flow from the adapter through imgClick to the BannerClickListener.
 */
package com.taldabex.component.basemodule.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class ImgPagerLineView extends RelativeLayout implements BaseImgPagerAdapter.BaseImgPagerClick {
	public static final float SCALE_VP = 2.2f;
	/**
	 * Static and not final, so a change affects every view sized afterwards.
	 */
	public static float SCALE_VALUE_BANNER = 2.0f;// banner图图片比例

	public LinePageIndicator mLinePageIndicator;
	public AutoScrollViewPager mViewPager;
	public BaseImgPagerAdapter mBaseImgPagerAdapter;
	public BannerClickListener mBannerClickListener;


	/**
	 * 轮表展示
	 */
	public List<String> mRCShowcaseList = new ArrayList<>();

	/**
	 * In milliseconds and read only by startAutoScroll, so a change takes effect at the next
	 * start.
	 */
	public int defaultDelayTime = 3000;
	public boolean isInfiniteLoop = true;// 是否需要无限轮播

	/**
	 * Zero means unset and falls back to SCALE_VALUE_BANNER; it is always zero while initView
	 * runs, so only setScale applies a custom ratio.
	 */
	public float mScale = 0;

	public ImgPagerLineView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.qd_base_view_img_pager_line, this);
		mViewPager = findViewById(R.id.img_pager);
		mLinePageIndicator = findViewById(R.id.pager_indicator);

		// Example: a 1080 px screen with 60dp at 180 px gives (1080 - 180) / 2.0 = 450 px of
		// height.
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) ((DisplayUtil.getScreenWidth(context.getApplicationContext()) - DisplayUtil.dp2px(60)) / (mScale == 0 ? SCALE_VALUE_BANNER : mScale)));
		mViewPager.setLayoutParams(layoutParams);

		mBaseImgPagerAdapter = new BaseImgPagerAdapter(context, R.drawable.qd_base_default_photo_big, mScale == 0 ? SCALE_VALUE_BANNER : mScale);
		mBaseImgPagerAdapter.setBaseImgPagerClick(this);
		mViewPager.setAdapter(mBaseImgPagerAdapter);
		mLinePageIndicator.setViewPager(mViewPager);
		mLinePageIndicator.setCentered(true);
	}

	public ImgPagerLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ImgPagerLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@Override
	public void imgClick(int position) {
		if (mBannerClickListener != null){
			mBannerClickListener.bannerClick(position);
		}
	}

	/**
	 * 设置广告条点击事件
	 */
	public void setBannerClickListener(BannerClickListener bannerClickListener) {
		mBannerClickListener = bannerClickListener;
	}

	/**
	 * 设置开启自动轮播的时间
	 * 默认时间间隔 3s
	 */
	public void setDefaultDelayTime(int defaultDelayTime) {
		this.defaultDelayTime = defaultDelayTime;
	}

	/**
	 * banner图
	 */
	public void setBannerList(List<String> bannerList) {
		final List<String> bannerImgList = new ArrayList<>();
		// A null or empty list leaves the previous images and indicator unchanged.
		if (bannerList != null && bannerList.size() > 0) {
			for (String str : bannerList) {
				bannerImgList.add(str);
			}
			mRCShowcaseList.clear();
			// mRCShowcaseList keeps its own copy of the entries, separate from bannerImgList,
			// which goes to the adapter.
			mRCShowcaseList.addAll(bannerList);

			if (mLinePageIndicator != null) {
				mLinePageIndicator.setInfiniteLoop(isInfiniteLoop);
				mLinePageIndicator.setCount(mRCShowcaseList == null ? 0 : mRCShowcaseList.size());
			}

			if (mBaseImgPagerAdapter !=null) {
				mBaseImgPagerAdapter.clearItems();
				mBaseImgPagerAdapter.setInfiniteLoop(isInfiniteLoop);
				mBaseImgPagerAdapter.setImgs(bannerImgList);
			}
			if (mViewPager != null) {
				mViewPager.setStopScrollWhenTouch(true);
				// Setting the adapter again makes the pager rebuild its pages after the items were
				// replaced.
				mViewPager.setAdapter(mBaseImgPagerAdapter);
				// With 4 images this is item 1200, far from both ends, so the user can swipe
				// backward a long way.
				mViewPager.setCurrentItem(mBaseImgPagerAdapter.getData().size() * 300);// 从中间位置开始以实现无限轮播
			}
		}
	}

	/**
	 * 设置图片列表
	 */
	public void setImgs(List<String> images) {
		// Same steps as setBannerList, but the caller's list is handed to the adapter as is and
		// mRCShowcaseList is left unchanged.
		if (images != null && images.size() > 0) {
			if (mLinePageIndicator != null) {
				mLinePageIndicator.setInfiniteLoop(isInfiniteLoop);
				mLinePageIndicator.setCount(images == null ? 0 : images.size());
			}

			if (mBaseImgPagerAdapter !=null) {
				mBaseImgPagerAdapter.clearItems();
				mBaseImgPagerAdapter.setInfiniteLoop(isInfiniteLoop);
				mBaseImgPagerAdapter.setImgs(images);
			}
			if (mViewPager != null) {
				mViewPager.setStopScrollWhenTouch(true);
				mViewPager.setAdapter(mBaseImgPagerAdapter);
				mViewPager.setCurrentItem(mBaseImgPagerAdapter.getData().size() * 300);// 从中间位置开始以实现无限轮播
			}
		}
	}

	/**
	 * 底部指示器显示
	 */
	public void setPageIndicatorVisible(int visibility){
		mLinePageIndicator.setVisibility(visibility);
	}

	/**
	 *
	 * 设置广告比例
	 * 表现为图片宽度除以图片高度
	 */
	public void setScale(Context context,float scale){
		mScale = scale;
		// Recomputes the height as in initView; a scale of 0 falls back to SCALE_VALUE_BANNER.
		ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) ((DisplayUtil.getScreenWidth(context.getApplicationContext()) - DisplayUtil.dp2px(60)) / (mScale == 0 ? SCALE_VALUE_BANNER : mScale)));
		mViewPager.setLayoutParams(layoutParams);

		if (mBaseImgPagerAdapter != null){
			mBaseImgPagerAdapter.setScale(mScale);
		}
	}

	/**
	 * 开始自动轮播
	 */
	public void startAutoScroll() {
		// Uses whatever defaultDelayTime holds at this moment.
		mViewPager.startAutoScroll(defaultDelayTime);

	}

	/**
	 * 停止自动轮播
	 */
	public void stopAutoScroll() {
		mViewPager.stopAutoScroll();
	}

	/**
	 * 滑动监听
	 */
	public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		mViewPager.addOnPageChangeListener(onPageChangeListener);
	}
}
