/*
 * Lists the members of one room. Each row shows an avatar, a name with a fallback text, the phone
 * number passed through SensitiveInfoUtils.mobile, the validity period, a badge for the current
 * user and a role tag. The delete button is shown only when the viewer's role, given to the
 * constructor, is 1 and the member in that row does not have role 1. A delete goes through a
 * confirm dialog and is then handed to MemberItemListener. The adapter does not remove the row
 * itself. Row views are reused through a ViewHolder stored in each view's tag.
 */
package com.taldabex.component.owner_certification.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.component.basemodule.adapter.BaseAdapter;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.RoomMembersDto;
import com.taldabex.component.owner_certification.util.SensitiveInfoUtils;
import com.taldabex.component.pcitureselector.widget.CircleImageView;

import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.helper.DialogFactory;

import java.util.List;

/**
 * desc   : 成员ListView适配器
 */
public class MineHouseDetailListViewAdpter extends BaseAdapter<RoomMembersDto> {
    public static final String Tag = "MineHouseDetailListViewAdpter";

    /**
     * This is the role of the user viewing the list, not of any row. Only the value 1 makes delete
     * buttons possible.
     */
    public int mMemberRole;

    public LayoutInflater mInflater;

    public String roomId;

    public MemberItemListener memberItemListener;

    public MineHouseDetailListViewAdpter(Activity context, List<RoomMembersDto> dataList, int Role, MemberItemListener memberItemListener) {
        super(context, dataList);
        mInflater = LayoutInflater.from(context);
        this.mMemberRole = Role;
        this.memberItemListener = memberItemListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On first use a row's child views are looked up once and cached in the tag. Recycled rows
        // get the cached holder back from the tag.
        ViewHolder holder = null;
        final RoomMembersDto item = mList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qd_cer_mine_adapter_house_detail_list_item1, null);
            holder = new ViewHolder();

            holder.userImg = (CircleImageView) convertView.findViewById(R.id.user_img);
            holder.tvValidate = (TextView) convertView.findViewById(R.id.validate);
            holder.deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.userPhone = (TextView) convertView.findViewById(R.id.user_phone);
            holder.userIdentity = (TextView) convertView.findViewById(R.id.user_identity);
            holder.userOneself = (TextView) convertView.findViewById(R.id.user_oneself);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so a recycled row keeps whatever it showed for its
        // previous item.
        if (null == item) {
            return convertView;
        }
        // 删除用户
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is attached on every bind and keeps the position from that bind.
                // The member is read from mList again only when the dialog is confirmed.
                DialogFactory.showConfirmDialog(mContext, "确认删除该用户？", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        final RoomMembersDto roomMembersDto = mList.get(position);
                        if (memberItemListener != null) {
                            // The whole list, the member and its position go to the listener,
                            // which has to update the data and refresh the view. Nothing is
                            // removed here.
                            memberItemListener.onItemDelete(mList, roomMembersDto, position);
                        }
                    }
                });
            }
        });
        // 用户头像
        ImageUtils.loadImage(mContext, item.getPortrait(), R.mipmap.qd_main_ic_default_avatar, R.mipmap.qd_main_ic_default_avatar, holder.userImg);
        // 用户名
        holder.userName.setText(TextUtils.isEmpty(item.getName()) ? "名字未知" : item.getName());
        //手机号
        holder.userPhone.setText(SensitiveInfoUtils.mobile(item.getPhoneNo()));

        holder.tvValidate.setText("有效期：" + item.getValid());

        if (item.isSelfTag()) {
            holder.userOneself.setVisibility(View.VISIBLE);
        } else {
            holder.userOneself.setVisibility(View.GONE);
        }
        // The role tag is shown only for a nonzero member role. Its text below is set either way.
        if (item.getMemberRole() != 0) {
            holder.userIdentity.setVisibility(View.VISIBLE);
        } else {
            holder.userIdentity.setVisibility(View.GONE);
        }

        holder.userIdentity.setText(item.getRoleTag());
        // Worked cases: viewer 1 and member 1 hides the button, viewer 1 and member 2 shows it,
        // and a viewer with any other role hides it in every row.
        if (mMemberRole == 1) {

            if (item.getMemberRole() == 1) {
                holder.deleteBtn.setVisibility(View.GONE);
            } else {
                holder.deleteBtn.setVisibility(View.VISIBLE);
            }

        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public CircleImageView userImg;
        public ImageView deleteBtn;
        public TextView userName;
        public TextView tvValidate;
        public TextView userPhone;
        public TextView userIdentity;
        public TextView userOneself;

        private ViewHolder() {}
    }

    /**
     * The view's background must already be a GradientDrawable, or the cast throws. colorResId
     * names a string resource that Color.parseColor reads as a color, while res names a color
     * resource for the text. The corner radius is in pixels.
     */
    private void setDrawable(TextView textView, int res, int colorResId) {
        GradientDrawable bgDrawable = (GradientDrawable) textView.getBackground();
        bgDrawable.setColor(Color.parseColor(mContext.getString(colorResId)));//设置背景色
        bgDrawable.setCornerRadius(6);
        textView.setBackground(bgDrawable);
        textView.setTextColor(mContext.getResources().getColor(res));
    }

    /********
     * 成员删除事件
     */
    public interface MemberItemListener {
        /**
         * The list is passed along so that the receiver can remove the member at the given
         * position.
         */
        void onItemDelete(List<RoomMembersDto> list, RoomMembersDto memberDto, int position);
    }

}
