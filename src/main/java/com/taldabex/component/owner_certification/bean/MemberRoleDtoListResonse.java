/*
 * Carries a list of member roles, each a MemberRole with an int key, a string value and a
 * selection flag that starts false; the list itself is null until set.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class MemberRoleDtoListResonse extends BaseBean {
  public List<MemberRole> memberRoleDtoList;

  public List<MemberRole> getMemberRoleDtoList() {
    return memberRoleDtoList;
  }

  public void setMemberRoleDtoList(List<MemberRole> memberRoleDtoList) {
    this.memberRoleDtoList = memberRoleDtoList;
  }

  public static class MemberRole extends BaseBean {
    public int key;
    public String value;

    public boolean isSelect() {
      return isSelect;
    }

    public void setSelect(boolean select) {
      isSelect = select;
    }

    /**
     * The field and the isSelect() method share a name, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public boolean isSelect;

    public int getKey() {
      return key;
    }

    public void setKey(int key) {
      this.key = key;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }


}
