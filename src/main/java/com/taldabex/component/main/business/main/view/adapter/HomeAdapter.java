/*
 * Renders the home screen as a RecyclerView of sections. The constructor maps each view type to a
 * layout, and convert sends each item to the bind method for its type. Sections cover a banner, a
 * notice ticker, a service grid, activities, group buying, a flash sale and a points shop.
 * bindBanner and bindNotice store their pager and flipper in fields. startBanner, stopBanner and
 * setViewData work on those fields, so they act only after the matching bind has run. Colors taken
 * from the first banner image and every page change reach callers through BannerChangeListener,
 * which should be set before the banner binds because its holder captures the listener at that
 * moment.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.utils.DisplayUtil;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ActivityDetailBean;
import com.taldabex.component.main.business.main.bean.BannerBean;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;
import com.taldabex.component.main.business.main.bean.HomeItemActivityBean;
import com.taldabex.component.main.business.main.bean.HomeItemBanner;
import com.taldabex.component.main.business.main.bean.HomeItemGroupBuy;
import com.taldabex.component.main.business.main.bean.HomeItemIntegralShop;
import com.taldabex.component.main.business.main.bean.HomeItemNotice;
import com.taldabex.component.main.business.main.bean.HomeItemService;
import com.taldabex.component.main.business.main.bean.HomeItemSpike;
import com.taldabex.component.main.business.main.bean.NoticeDetail;
import com.taldabex.component.main.business.main.bean.NoticeType;
import com.taldabex.component.main.business.main.bean.ServiceDetail;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;
import com.taldabex.component.main.global.UiHelper;
import com.taldabex.component.main.global.page.PageHelper;
import com.zhpan.bannerview.BannerViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item's view type picks one of the layouts registered in the constructor. Type 100 has no
 * case in convert, so its layout is shown exactly as inflated.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBaseBean, BaseViewHolder> {

    /**
     * Created empty in the constructor; none of the methods here read it or write to it.
     */
    public final List<String> listBanner;
    /**
     * Read when bindBanner runs and again inside the later palette and page callbacks, so a
     * listener set after binding still gets page changes but not the holder's copy.
     */
    public BannerChangeListener bannerChangeListener;
    /**
     * Holds the pager from the most recently bound banner row. It stays null until bindBanner
     * reaches a non-empty banner list, which is why startBanner and stopBanner check it.
     */
    public BannerViewPager<BannerBean, BannerViewHolder> bannerViewPager;
    /**
     * The flipper from the last bound notice row; setViewData adds its pages here, so it must be
     * assigned before setViewData is called.
     */
    public ViewFlipper viewFlipper;
    /**
     * Notice type configs from the last bound notice, read by setViewData to label and color each
     * tag.
     */
    public List<NoticeType> noticeTypeList;

    /**
     * The numbers 0 to 6 and 100 are the view types that convert switches on; an item whose type
     * is not registered here gets no layout from this table.
     */
    public HomeAdapter(List<HomeBaseBean> data) {
        super(data);
        addItemType(0, R.layout.qd_main_home_banner);
        addItemType(1, R.layout.qd_main_home_notice);
        addItemType(2, R.layout.qd_main_home_service);
        addItemType(3, R.layout.qd_main_home_activity);
        addItemType(4, R.layout.qd_main_home_new_group_buy);
        addItemType(5, R.layout.qd_main_home_spike);
        addItemType(6, R.layout.qd_main_home_integral_shop);
        addItemType(100, R.layout.qd_main_bottom_layout);
        listBanner = new ArrayList<>();
    }

    /**
     * Flash-sale card showing a product image, names, a price split by font size, a struck-through
     * original price and one of three time states, chosen by comparing the current clock with the
     * item's end time and start flag.
     */
    private void bindSpike(final BaseViewHolder helper, HomeBaseBean item) {
        // Keeps this holder out of the recycle pool, so a running countdown and its end listener
        // are never handed to another row.
        helper.setIsRecyclable(false);
        final HomeItemSpike bean = (HomeItemSpike) item;
        helper.setText(R.id.tv_top_title, item.getName());
        ImageUtils.loadImage(mContext, bean.getImgUrl(), (ImageView) helper.getView(R.id.riv_img));
        helper.setText(R.id.tv_title, bean.getProductName());
        helper.setText(R.id.tv_desc, bean.getLable());

        TextView tvNow = helper.getView(R.id.tv_now_price);
        // getSpannable enlarges the whole-number part, so a price of 12.50 shows "12" at 20sp and
        // "50" at 14sp.
        tvNow.setText(getSpannable(mContext, mContext.getString(R.string.qd_base_money_flag) + bean.getActivityPrice()));

        SkinUtils.setImageColorWithBackground((ImageView) helper.getView(R.id.iv_left));

        TextView tvSrc = helper.getView(R.id.tv_src_price);
        tvSrc.setText(mContext.getString(R.string.qd_base_money_flag) + bean.getShowPrice());
        // Setting the flags replaces any other paint flags with the strike-through flag alone.
        tvSrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Past the end time the sale counts as over, whatever the start flag says; the countdown
        // is hidden and the finished label shown.
        if (System.currentTimeMillis() > bean.getEndTime()) {
            helper.setGone(R.id.ll_countdown, false);
            helper.setGone(R.id.tv_time_arrive, true);
            helper.setText(R.id.tv_time_arrive, "已结束");
        } else if (bean.isIsStart()) {
            helper.setGone(R.id.ll_countdown, true);
            helper.setGone(R.id.tv_time_arrive, false);
            helper.setGone(R.id.tv_buy_txt, true);
            helper.setText(R.id.tv_buy_txt, "已售" + bean.getSale() + "件");
            CountdownView cdv = helper.getView(R.id.cdv_time);
            // Remaining milliseconds until the end: an end time of now plus 90000 starts a
            // 90-second countdown.
            long time = bean.getEndTime() - System.currentTimeMillis();
            cdv.start(time);
            cdv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // When the countdown reaches zero, the row switches to the same finished state
                    // used by the first branch.
                    helper.setGone(R.id.ll_countdown, false);
                    helper.setGone(R.id.tv_time_arrive, true);
                    helper.setText(R.id.tv_time_arrive, "已结束");
                }
            });
        } else {
            // Not started yet: the row shows the arrival label followed by the start time
            // formatted as month-day and hours:minutes:seconds.
            helper.setGone(R.id.ll_countdown, false);
            helper.setGone(R.id.tv_time_arrive, true);
            helper.setGone(R.id.tv_buy_txt, false);
            String startTimeStr = DateUtil.formatDatetime(bean.getStartTime(), "MM-dd HH:mm:ss");
            helper.setText(R.id.tv_time_arrive, mContext.getString(R.string.qd_main_arrive_now) + " " + startTimeStr);
        }
        helper.getView(R.id.rl_spike_content).setOnClickListener(view -> {
            // Guests are sent to login instead of the sale page.
            if (UserInfoUtil.instance().isLogin()) {
                PageHelper.startWebViewActivity(mContext, bean.getSkpUrl());
            } else {
                PageHelper.startLoginActivity(mContext);
            }
        });
    }

    /**
     * Points-shop row: a title, a tinted icon, and a background image that opens the item's jump
     * URL.
     */
    private void bindIntegralShop(final BaseViewHolder helper, HomeBaseBean item) {
        final HomeItemIntegralShop bean = (HomeItemIntegralShop) item;
        // With an empty code the method returns before binding, so the row keeps its layout
        // defaults and has no click handler.
        if (StringUtils.isEmpty(bean.getCode())) {
            return;
        }
        ImageView leftIv = helper.getView(R.id.iv_left);
        helper.setText(R.id.tv_title, item.getName());
        SkinUtils.setImageColorWithBackground(leftIv);

        RoundedImageView iv = helper.getView(R.id.iv_bg);
        ImageUtils.loadImage(mContext, bean.getImgUrl(), iv);
        iv.setOnClickListener(v -> PageHelper.startWebViewActivity(mContext, bean.getJumpUrl()));
    }

    /**
     * 设置活动
     */
    private void bindActivity(BaseViewHolder helper, HomeBaseBean item) {
        HomeItemActivityBean bean = (HomeItemActivityBean) item;
        List<ActivityDetailBean> activitySet = bean.getList();

        RecyclerView rlvActivity = helper.getView(R.id.rlv_activity);
        ImageView leftIv = helper.getView(R.id.iv_left);

        // The code picks the header icon; a code outside the four handled values keeps whatever
        // background the layout already has.
        if (!StringUtils.isEmpty(bean.getCode())) {
            helper.setText(R.id.tv_title, item.getName());
            if (bean.getCode().equals("PROJECT_ACTIVITY")) {
                leftIv.setBackground(mContext.getResources().getDrawable(R.drawable.qd_main_icon_activity));
            } else if (bean.getCode().equals("ENROLL")) {
                leftIv.setBackground(mContext.getResources().getDrawable(R.drawable.qd_main_icon_activity));
            } else if (bean.getCode().equals("VOTE")) {
                leftIv.setBackground(mContext.getResources().getDrawable(R.drawable.qd_main_shequtuangou_icon));
            } else if (bean.getCode().equals("QUESTIONNAIRE")) {
                leftIv.setBackground(mContext.getResources().getDrawable(R.drawable.qd_main_shequqe_icon));
            }
        }

        SkinUtils.setImageColorWithBackground(leftIv);

        // Each bind creates a new horizontal layout manager and child adapter, so rebinding
        // replaces the old list rather than updating it.
        rlvActivity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter adapter;
        if (activitySet != null) {
            // A single activity uses its own item layout, and two or more share the multi-item
            // layout. If the list is null, no adapter is set on this bind.
            if (activitySet.size() == 1) {
                adapter = new HomeActivityAdapter(R.layout.qd_main_item_activity, activitySet);
                rlvActivity.setAdapter(adapter);
            } else {
                adapter = new HomeActivityAdapter(R.layout.qd_main_item_multi_activity, activitySet);
                rlvActivity.setAdapter(adapter);
            }
        }
    }

    /**
     * 团购，点击进入网页
     */
    private void bindNewGroupBuy(BaseViewHolder helper, HomeBaseBean item) {
        HomeItemGroupBuy bean = (HomeItemGroupBuy) item;
        // Only the click is bound; the image itself comes from the layout.
        helper.getView(R.id.iv_group).setOnClickListener((View v) -> PageHelper.startWebViewActivity(mContext, bean.getSkpUrl()));
    }

    /**
     * Not called by convert, which sends type 4 to bindNewGroupBuy.
     */
    private void bindGroupBuy(BaseViewHolder helper, HomeBaseBean item) {
        HomeItemGroupBuy bean = (HomeItemGroupBuy) item;
        ImageUtils.loadImage(mContext, bean.getImgUrl(), (ImageView) helper.getView(R.id.riv_img));
        helper.setText(R.id.tv_title, bean.getActivityName());

        ImageView leftIv = helper.getView(R.id.iv_left);

        SkinUtils.setImageColorWithBackground(leftIv);

        // Shows the "arriving soon" label only while the group buy has not started.
        if (!bean.isStart()) {
            helper.setGone(R.id.tv_arrive_now, true);
        } else {
            helper.setGone(R.id.tv_arrive_now, false);
        }
        // Both dates are formatted as year.month.day and joined into one range after the time
        // label.
        String startTimeStr = DateUtil.formatDatetime(bean.getStartTime(), "yyyy.MM.dd");
        String endTimeStr = DateUtil.formatDatetime(bean.getEndTime(), "yyyy.MM.dd");
        helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_ac_group_time) + startTimeStr + "至" + endTimeStr);
        helper.getView(R.id.ll_group_contain).setOnClickListener(view -> PageHelper.startWebViewActivity(mContext, bean.getSkpUrl()));
    }

    /**
     * 服务菜单
     */
    private void bindProperty(BaseViewHolder helper, HomeBaseBean item) {
        HomeItemService bean = (HomeItemService) item;
        List<ServiceDetail> menuList = bean.getMenus();
        // With no menus the grid is left unbound, so the row shows its layout as inflated.
        if (menuList == null || menuList.size() <= 0) {
            return;
        }
        RecyclerView rec = (RecyclerView) helper.getView(R.id.rlv_home_base_service);
        BaseQuickAdapter<ServiceDetail, BaseViewHolder> adapter = new HomeServiceAdapter(R.layout.qd_main_item_home_adapter_base_service, menuList);
        // Four columns, so eight menus fill two rows.
        rec.setLayoutManager(new GridLayoutManager(mContext, 4));
        rec.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The menu list is read again at click time and indexed by the tapped position, so
                // it has to match what the child adapter displays.
                SkipModelManager.getInstance().toSkipPage(mContext, bean.getMenus().get(position).getUrl());
            }
        });
    }

    /**
     * 公告
     */
    private void bindNotice(BaseViewHolder helper, HomeBaseBean item) {
        // Rebuilds the ticker on every bind. The flipper and the notice type list are stored first
        // because setViewData reads both fields.
        HomeItemNotice bean = (HomeItemNotice) item;
        viewFlipper = (ViewFlipper) helper.getView(R.id.home_notice_item_vf);
        SkinUtils.setImageColorWithBackground((TextView) helper.getView(R.id.tv_left_name));
        // Clears earlier pages so rebinding does not stack duplicate notices.
        viewFlipper.removeAllViews();
        if (bean != null) {
            noticeTypeList = bean.getNoticeTypeViewConfigs();
            List<NoticeDetail> noticeDetails = bean.getNotices();
            if (noticeDetails != null && noticeDetails.size() > 0) {
                for (NoticeDetail noticeDetailsBean : noticeDetails) {
                    setViewData(noticeDetailsBean);
                }
            } else {
                // With no notices, one placeholder page is added instead, which leaves a single
                // child and so stops flipping.
                setViewData(null);
            }
            viewFlipper.setInAnimation(mContext, R.anim.qd_main_in_bottomtop);
            viewFlipper.setOutAnimation(mContext, R.anim.qd_main_out_bottomtop);
            // Flipping one page would only replay the same view, so the ticker runs only with two
            // or more pages.
            if (viewFlipper.getChildCount() <= 1) {
                viewFlipper.stopFlipping();
            } else {
                viewFlipper.startFlipping();
            }
        }
    }

    /**
     * 滚动视图
     */
    private void bindBanner(BaseViewHolder helper, HomeBaseBean item) {
        HomeItemBanner homebanner = (HomeItemBanner) item;
        // An empty or missing banner list returns before the pager field is set, so a later
        // startBanner does nothing.
        if (homebanner == null
                || homebanner.getBanners() == null
                || homebanner.getBanners().size() <= 0) {
            return;
        }
        bannerViewPager = (BannerViewPager<BannerBean, BannerViewHolder>) helper.getView(R.id.bvp_contain);
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        // The cast assumes the pager's parent in the banner layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
        params.width = DisplayUtil.getScreenWidth(mContext);
        // 宽度铺满屏幕，高度按 343:151 的比例
        params.height = params.width * 151 / 343;
        bannerViewPager.setLayoutParams(params);
        // One holder instance is created per bind and returned for every page; the palette
        // callback also uses it to turn colors into a parse color.
        BannerViewHolder viewHolder = new BannerViewHolder(bannerChangeListener);
        bannerViewPager.setHolderCreator(() -> viewHolder)
                .setRoundCorner(DisplayUtil.dp2px(6))
                .setIndicatorStyle(4)
                .setIndicatorGravity(0)
                .setIndicatorSliderGap(DisplayUtil.dp2px(4))
                .setPageStyle(0)
                .setIndicatorSlideMode(0)
                .setIndicatorHeight(DisplayUtil.dp2px(6))
                .setIndicatorSliderWidth(DisplayUtil.dp2px(6), DisplayUtil.dp2px(12))
                .create(homebanner.getBanners());

        //设置第一张图片的颜色
        Glide.with(mContext).asBitmap()
                .load(homebanner.getBanners().get(0).getCover())
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Palette builds the swatches off the main thread and then calls
                        // onGenerated.
                        Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(@Nullable Palette palette) {
                                if (palette == null) {
                                    return;
                                }
                                // A swatch getter returns its default, 0 here, when that swatch is
                                // missing. The order tries dark vibrant, then dark muted, then the
                                // light swatches. Each branch stores a dark color, a main color
                                // and a parse color, which falls back to the base color resource.
                                if (palette.getDarkVibrantColor(0) != 0) {
                                    homebanner.getBanners().get(0).setDarkColor(palette.getDarkVibrantColor(0));
                                    homebanner.getBanners().get(0).setColor(palette.getVibrantColor(0));
                                    homebanner.getBanners().get(0).setParseColor(viewHolder.getParseColor(palette.getVibrantColor(mContext.getResources().getColor(R.color.qd_base_c1))));
                                } else if (palette.getDarkMutedColor(0) != 0) {
                                    homebanner.getBanners().get(0).setDarkColor(palette.getDarkMutedColor(0));
                                    homebanner.getBanners().get(0).setColor(palette.getMutedColor(0));
                                    homebanner.getBanners().get(0).setParseColor(viewHolder.getParseColor(palette.getMutedColor(mContext.getResources().getColor(R.color.qd_base_c1))));
                                } else {
                                    homebanner.getBanners().get(0).setDarkColor(palette.getLightMutedColor(0));
                                    homebanner.getBanners().get(0).setColor(palette.getLightVibrantColor(0));
                                    homebanner.getBanners().get(0).setParseColor(viewHolder.getParseColor(palette.getLightVibrantColor(mContext.getResources().getColor(R.color.qd_base_c1))));
                                }
                                // Reports the first banner with its new colors, since no
                                // page-selected event fires for the initial page.
                                if (bannerChangeListener != null) {
                                    bannerChangeListener.onBannerChangeListener(homebanner.getBanners().get(0));
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        bannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerChangeListener != null) {
                    // Passes the banner at the selected position, so the listener can update the
                    // screen to that banner's colors.
                    bannerChangeListener.onBannerChangeListener(homebanner.getBanners().get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Set this before the banner row binds, because bindBanner hands the current listener to the
     * new holder.
     */
    public void setOnBannerChangeListener(BannerChangeListener bannerChangeListener) {
        this.bannerChangeListener = bannerChangeListener;
    }

    /**
     * Does nothing until a banner has been bound; afterwards it acts on the most recently bound
     * pager.
     */
    public void startBanner() {
        if (bannerViewPager != null) {
            bannerViewPager.startLoop();
        }
    }

    public void stopBanner() {
        if (bannerViewPager != null) {
            bannerViewPager.stopLoop();
        }
    }


    @Override
    public void convert(BaseViewHolder helper, HomeBaseBean item) {
        // Routes each row to its binder by the view type registered in the constructor. Type 100
        // and unknown types fall through with no binding.
        switch (helper.getItemViewType()) {
            case 0:
                bindBanner(helper, item);
                break;
            case 1:
                bindNotice(helper, item);
                break;
            case 2:
                bindProperty(helper, item);
                break;
            case 3:
                bindActivity(helper, item);
                break;
            case 4:
                bindNewGroupBuy(helper, item);
                break;
            case 5:
                bindSpike(helper, item);
                break;
            case 6:
                bindIntegralShop(helper, item);
                break;
        }
    }

    /**
     * Receives the banner now in view, including the palette colors computed for the first one.
     */
    public interface BannerChangeListener {
        void onBannerChangeListener(BannerBean bannerBean);
    }

    /**
     * Returns a two-element array holding a label and a color string. The defaults are kept when
     * no type matches, and the first matching type wins because of the break.
     */
    private String[] getNoticeNameAndColor(int typeCode, List<NoticeType> types) {
        // 如果列表为空或没对应类型的就，一律返回公告，蓝色
        String[] result = new String[]{"公告", "#16b3ff"};
        for (NoticeType type : types) {
            if (typeCode == type.getNoticeType()) {
                result[0] = type.getNoticeName();
                String color = type.getNoticeColor();
                // Normalizes the color to a # form: "0xff6600" loses its prefix to become
                // "ff6600", then gains "#" to become "#ff6600". A value already containing # is
                // kept as is.
                if (color.startsWith("0x")) {
                    color = color.substring(2, color.length());
                }
                result[1] = color.contains("#") ? color : "#" + color;
                break;
            }
        }
        return result;
    }

    /**
     * Formats a price so the digits before the first dot are 20sp and those after it are 14sp. The
     * dot keeps the view's default size. Without a dot the whole string is 20sp, so "12" stays
     * fully large.
     */
    private Spannable getSpannable(Context context, String str) {
        Spannable sp = new SpannableString(str);
        if (str.contains(".")) {
            int index = str.indexOf(".");
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 20.0f)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 14.0f)), index + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 20.0f)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Adds one page to the current viewFlipper field. A null notice produces the placeholder page
     * with its tag hidden and the no-notice text.
     */
    private void setViewData(final NoticeDetail homeNoticeItemBean) {
        if (homeNoticeItemBean != null) {
            View inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.qd_main_home_adapter_new_notice_list_item, null);
            TextView itemTxt = inflate
                    .findViewById(R.id.item_notice_title);
            TextView tvTag = inflate
                    .findViewById(R.id.tv_notic_tag);
            LinearLayout itemLy = inflate
                    .findViewById(R.id.item_notice_ly);
            itemTxt.setText(homeNoticeItemBean.getName());
            // Without type configs, the tag keeps its layout text and background.
            if (noticeTypeList != null && noticeTypeList.size() > 0) {
                String[] pares = getNoticeNameAndColor(homeNoticeItemBean.getNoticeType(), noticeTypeList);
                tvTag.setText(pares[0]);
                tvTag.setBackground(UiHelper.createDrawable(pares[1], DisplayUtil.dp2px(2)));
            }

            itemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notices without a skip model ignore taps.
                    if (!StringUtils.isEmpty(homeNoticeItemBean.getSkipModel())) {
                        SkipModelManager.getInstance().toSkipPage(mContext, homeNoticeItemBean.getSkipModel());
                    }
                }
            });
            viewFlipper.addView(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.qd_main_home_adapter_new_notice_list_item, null);
            TextView itemTxt = inflate
                    .findViewById(R.id.item_notice_title);
            TextView tvTag = inflate
                    .findViewById(R.id.tv_notic_tag);
            tvTag.setVisibility(View.GONE);
            itemTxt.setText("暂无公告");
            viewFlipper.addView(inflate);
        }
    }
}
