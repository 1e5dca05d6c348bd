/*
 * Lists the user's rooms, one row per room, with the room name joined from its address parts. The
 * audit status and the member role (each null counts as 0) decide which controls a row shows:
 * status 3 is bound, status 1 is a pending application, and any other status hides every control.
 * The action button's tag chooses between opening the add-member page and confirming a cancel.
 * Tapping the row opens the family member page through PageHelper. The set-default radio button
 * and a confirmed cancel go to HouseItemListener, and the adapter never changes its list itself.
 */
package com.taldabex.component.owner_certification.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldabex.component.basemodule.adapter.BaseAdapter;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.helper.DialogFactory;

import java.util.List;

/**
 * desc   : 房屋ListView适配器
 */
public class MineHouseListViewAdpter extends BaseAdapter<MineRoomsDto> {
    public static final String Tag = "MineHouseListViewAdpter";

    public LayoutInflater mInflater;
    public HouseItemListener houseItemListener;

    public MineHouseListViewAdpter(Activity view, List<MineRoomsDto> list, HouseItemListener houseItemListener) {
        super(view, list);
        mInflater = LayoutInflater.from(view);
        this.houseItemListener = houseItemListener;
    }

    /**
     * Each non-empty part is added, with a dash after every part except the room number. Example:
     * ("A", "B", "", "101") gives "A-B-101", and ("A", "B", "C", "") gives "A-B-C-".
     */
    public String getShowText(String projectName, String buildingName, String unit, String ownerRoomNumber) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(projectName)) {
            builder.append(projectName);
            builder.append("-");
        }

        if (!StringUtils.isEmpty(buildingName)) {
            builder.append(buildingName);
            builder.append("-");
        }

        if (!StringUtils.isEmpty(unit)) {
            builder.append(unit);
            builder.append("-");
        }

        if (!StringUtils.isEmpty(ownerRoomNumber)) {
            builder.append(ownerRoomNumber);
        }

        if (builder.length() > 0) {
            return builder.toString();
        }
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qd_cer_mine_adapter_house_list_item, null);
            holder = new ViewHolder();
            // The row's root view is kept so that later binds can enable it and attach a click to
            // the whole row.
            holder.root = convertView;
            //房屋名称
            holder.tvMyHouseName = (TextView) convertView.findViewById(R.id.tv_my_house_name);

            //绑定状态图标
            holder.ivHouseTag = (ImageView) convertView.findViewById(R.id.iv_house_staus);

            //绑定中
            holder.tvHouseStatus = (TextView) convertView.findViewById(R.id.tv_house_status);
            holder.ClMyHouseDetailTags = (LinearLayout) convertView.findViewById(R.id.cl_my_house_detail_tags);
            //认证
            holder.tvAuthed = (TextView) convertView.findViewById(R.id.tv_authed);
            //角色标签
            holder.tvTag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
            //成员
            holder.tvTag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
            //添加成员
            holder.tvAddMebmer = (TextView) convertView.findViewById(R.id.tv_add_mebmer);
            //设为默认房屋
            holder.setDefaultHouseRb = (RadioButton) convertView.findViewById(R.id.set_defaulthouse_rb);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry shows a toast and leaves the recycled row as it was.
        final MineRoomsDto item = mList.get(position);
        if (item == null) {
            ToastUtil.showCenterToast(mContext, "MineRoomsDto 房屋列表数据为空");
            return convertView;
        }
        // A null status becomes 0 and falls into the last branch, where every control is hidden.
        int auditStatus = 0;
        if (item.getAuditStatus() != null) {
            auditStatus = item.getAuditStatus();
        }
        // The text is final so that the add-member click can pass the same label to the next page.
        final String showText = getShowText(item.getProjectName(), item.getBuildingName(), item.getUnit(), item.getOwnerRoomNumber());
        holder.tvMyHouseName.setText(showText);

        // This is attached on every bind, whether or not the button is visible for this row.
        holder.setDefaultHouseRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                houseItemListener.setUpDefaultHouse(item);
            }
        });
        int memberRole = 0;
        if (item.getMemberRole() != null) {
            memberRole = item.getMemberRole();
        }
        holder.tvTag1.setText(item.getRoleTag());
        // For example, a count of 3 shows "3名成员".
        holder.tvTag2.setText(item.getMemberCount() + "名成员");

        if (auditStatus == 3) {
            // In a bound room only role 1 gets the visible button with the "add_member" tag, which
            // the click handler below checks.
            if (memberRole == 1) {
                holder.tvAddMebmer.setVisibility(View.VISIBLE);
                holder.tvAddMebmer.setText("添加成员");
                holder.tvAddMebmer.setTag("add_member");
            } else if (memberRole != 1) {
                holder.tvAddMebmer.setVisibility(View.GONE);
            }
            //绑定中
            holder.tvHouseStatus.setVisibility(View.GONE);
            //绑定状态图标
            holder.ivHouseTag.setVisibility(View.VISIBLE);
            // The default room shows the authed label in place of the radio button. Other bound
            // rooms show the radio button, reset to unchecked and enabled because the row view may
            // be recycled.
            if (item.getIsDefault() != null && item.getIsDefault() == 1) {
                //认证
                //设为默认房屋
                holder.tvAuthed.setVisibility(View.VISIBLE);
                holder.setDefaultHouseRb.setVisibility(View.GONE);
            } else {
                holder.tvAuthed.setVisibility(View.GONE);
                holder.setDefaultHouseRb.setVisibility(View.VISIBLE);

                SkinUtils.setRbCheckBoxImage(mContext, holder.setDefaultHouseRb, false);

                holder.setDefaultHouseRb.setChecked(false);
                holder.setDefaultHouseRb.setEnabled(true);
            }

            // The whole row is clickable only in status 3; status 1 and all other statuses
            // disable it.
            holder.root.setEnabled(true);
        } else if (auditStatus == 1) {
            //绑定中
            holder.tvAddMebmer.setVisibility(View.VISIBLE);
            // While the application is pending, the same button is reused as a cancel action. Its
            // tag sends taps to the confirm dialog below.
            holder.tvAddMebmer.setText("取消申请");
            holder.tvAddMebmer.setTag("cancel_apply");
            holder.tvHouseStatus.setVisibility(View.VISIBLE);
            //绑定状态图标
            holder.ivHouseTag.setVisibility(View.GONE);
            holder.setDefaultHouseRb.setVisibility(View.GONE);
            holder.tvAuthed.setVisibility(View.GONE);


            holder.root.setEnabled(false);
        } else {
            holder.tvAddMebmer.setVisibility(View.GONE);
            holder.tvAddMebmer.setTag("");
            holder.tvHouseStatus.setVisibility(View.GONE);
            holder.ivHouseTag.setVisibility(View.GONE);
            holder.setDefaultHouseRb.setVisibility(View.GONE);
            holder.tvAuthed.setVisibility(View.GONE);

            holder.root.setEnabled(false);
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The numeric id is turned into a String by concatenation. isDefault and
                // memberRole are passed on as they are, so they may be null.
                PageHelper.start2FamilyMemberActivity(mContext, item.getId() + "", item.getRoomId(), item.getCityName(),
                        item.getProjectName(), item.getBuildingName(), item.getOwnerRoomNumber(), item.getIsDefault(), item.getMemberRole());
            }
        });

        // The button's tag picks the action; rows outside status 1 and 3 get an empty tag, and
        // a view never tagged would make getTag() null and throw here.
        holder.tvAddMebmer.setOnClickListener(view -> {
            if (view.getTag().equals("add_member")) {//添加成员
                PageHelper.start2AddMember(mContext, item.getRoomId(), showText);
            } else if (view.getTag().equals("cancel_apply")) {//取消申请
                DialogFactory.showConfirmDialog(mContext, "确认要取消绑定申请？", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        if (houseItemListener != null) {
                            // The list and the position captured at bind time go to the listener,
                            // which carries out the cancel and updates the list.
                            houseItemListener.onStatusChange(mList, item, position);
                        }
                    }
                });
            } else {
                ToastUtil.showCenterToast(mContext, "条件不满足");
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public View root;
        //房屋名称
        public TextView tvMyHouseName;

        //绑定状态图标
        public ImageView ivHouseTag;

        //绑定中
        public TextView tvHouseStatus;
        public LinearLayout ClMyHouseDetailTags;
        //认证
        public TextView tvAuthed;
        //角色标签
        public TextView tvTag1;
        //成员
        public TextView tvTag2;
        //添加成员
        public TextView tvAddMebmer;
        //设为默认房屋
        public RadioButton setDefaultHouseRb;

        private ViewHolder() {}
    }

    /**
     * Implemented by the screen that hosts the list. This adapter calls setUpDefaultHouse and
     * onStatusChange.
     */
    public interface HouseItemListener {
        void onItemDelete(List<MineRoomsDto> list, MineRoomsDto mineRoom, int position);

        void setUpDefaultHouse(MineRoomsDto mineRoom);

        void onStatusChange(List<MineRoomsDto> list, MineRoomsDto mineRoom, int position);
    }

}
