/*
 * Shows a set of member roles as tappable text chips and tracks one chosen role key in
 * selectedRole. A tap on a chip with a different key stores that key, flags only that item as
 * selected, redraws every row and reports the key to the RoleChangeListener. A row is drawn
 * highlighted when its own select flag is set or its key matches selectedRole.
 * setDefalutRoleChange can preselect the first entry's key, and getRole reads the current key
 * back.
 */
package com.taldabex.component.owner_certification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.component.basemodule.adapter.QDBaseRecyclerViewAdapter;
import com.taldabex.component.basemodule.adapter.QDBaseRecyclerViewHolder;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.MemberRoleDtoListResonse.MemberRole;

import java.util.List;

public class MineHouseApplyRoleAdapter extends QDBaseRecyclerViewAdapter<MineHouseApplyRoleAdapter.ViewHolder, MemberRole> {
    public RoleChangeListener roleChangeListener;
    /**
     * Starts at the int default 0, so a role whose key is 0 is drawn highlighted until another key
     * is chosen.
     */
    public int selectedRole;


    public MineHouseApplyRoleAdapter(Context context, List<MemberRole> dataList) {
        super(context, dataList);
    }


    @Override
    public int getItemLayoutID() {
        return R.layout.qd_cer_mine_house_role_select_item;
    }


    public class ViewHolder extends QDBaseRecyclerViewHolder {
        public TextView roleName;

        public ViewHolder(final View itemView) {
            super(itemView);

            assignViews();
        }

        private void assignViews() {
            roleName = (TextView) findViewById(R.id.role_name);
        }

        public void bindData(final Context context, final MemberRole item) {
            roleName.setText(item.getValue());
            // A row is plain only when both tests fail. For example, with selectedRole 2, an item
            // with key 2 and its flag false is still highlighted, and so is an item with its flag
            // true and key 5.
            if (!item.isSelect() && selectedRole != item.getKey()) {
                roleName.setBackgroundResource(R.drawable.qd_cer_shape_c2c3_5);
                roleName.setTextColor(mContext.getResources().getColor(R.color.qd_base_c3));
            } else {
                roleName.setBackgroundResource(R.drawable.qd_cer_shape_c2c1_5);
                roleName.setTextColor(mContext.getResources().getColor(R.color.qd_base_c1));

            }
        }

        public void bindListener(final Context context, final MemberRole item) {
            roleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the role that is already chosen does nothing: there is no redraw and
                    // no callback.
                    if (selectedRole != item.getKey()) {
                        selectedRole = item.getKey();
                        setListItemState(item);
                        // The whole list is redrawn because the row that was highlighted before
                        // also has to change back to the plain style.
                        notifyDataSetChanged();
                        if (null != roleChangeListener) {
                            roleChangeListener.onRoleChange(selectedRole);
                        }
                    }
                }
            });

        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(getItemLayoutID(), null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mContext, mList.get(position));
        holder.bindListener(mContext, mList.get(position));
    }

    /**
     * The item must be in mList, found through its equals, because the index from indexOf is used
     * directly. All flags are cleared first, so after a tap only one item keeps its flag.
     */
    public void setListItemState(MemberRole item) {

        int selectedPosition = mList.indexOf(item);

        for (int i = 0; i < mList.size(); i++) {

            mList.get(i).setSelect(false);
        }
        mList.get(selectedPosition).setSelect(true);

    }

    /**
     * The list must not be empty. Only the key is set here: item flags stay as they are, nothing
     * is redrawn and no listener is called.
     */
    public void setDefalutRoleChange() {
        selectedRole = mList.get(0).getKey();


    }

    /**
     * The value is boxed from an int, so it is never null.
     */
    public Integer getRole() {
        return selectedRole;
    }

    public interface RoleChangeListener {
        void onRoleChange(int key);
    }

    public void setRoleChangeListener(RoleChangeListener roleChangeListener) {
        this.roleChangeListener = roleChangeListener;
    }
}
