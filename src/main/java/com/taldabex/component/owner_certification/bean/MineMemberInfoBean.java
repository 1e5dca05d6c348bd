/*
 * Holds a member's profile fields as strings, plus a home situation label and an optional index,
 * and derives display values from the gender code. getDefaultMemberAvatarRes maps memberGender to
 * a drawable resource with a male fallback, while isMale and isFeMale parse the same code without
 * any fallback.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.owner_certification.R;

public class MineMemberInfoBean extends BaseBean {


    /**
     * Java serialization takes a static final long of this name as the stream version when the
     * class is Serializable, so changing it breaks reading instances written with 1L.
     */
    public static final long serialVersionUID = 1L;
    public String memberId;
    public String memberName;
    public String memberSignature;
    public String memberNo;
    public String memberGender;
    public String memberAvatar;
    public String memberStatus;
    /**
     * Marked deprecated along with its getter and setter below, so any use compiles with a
     * deprecation warning.
     */
    @Deprecated
    public String memberNickName;
    public String memberMobile;
    public String memberBirthday;

    public String getHomeSituation() {
        return homeSituation;
    }

    public void setHomeSituation(String homeSituation) {
        this.homeSituation = homeSituation;
    }

    public String homeSituation;
    /**
     * Boxed Integer, so it is null when no index was set; unboxing it into an int would then throw
     * NullPointerException.
     */
    public Integer homeSituationIndex;
    /**
     * Constant 0 offered to callers; nothing in this class assigns it to homeSituationIndex.
     */
    public static final int DefaultHomeIndex=0;


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberGender() {
        return memberGender;
    }

    public Integer getHomeSituationIndex() {
        return homeSituationIndex;
    }

    public void setHomeSituationIndex(Integer homeSituationIndex) {
        this.homeSituationIndex = homeSituationIndex;
    }

    public void setMemberGender(String memberGender) {
        this.memberGender = memberGender;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }


    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    @Deprecated
    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    @Deprecated
    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberSignature() {
        return memberSignature;
    }

    public void setMemberSignature(String memberSignature) {
        this.memberSignature = memberSignature;
    }

    // gender code: 0 = female, 1 = male, anything else falls back to male
    public int getDefaultMemberAvatarRes() {

        // Starting from the male drawable covers a null memberGender, which skips the parse
        // entirely. A non-numeric code such as "abc" is caught and becomes -1, landing in the
        // default branch; "0" gives female, while "1" or "2" give male.
        int resId = R.drawable.community_icon_header_male_default;
        if (memberGender != null) {
            int gender;
            try {
                gender = Integer.parseInt(memberGender);
            } catch (NumberFormatException e) {
                gender = -1;
            }
            switch (gender) {
                case 0:
                    resId = R.drawable.community_icon_header_female_default;
                    break;
                case 1:
                    resId = R.drawable.community_icon_header_male_default;
                    break;
                default:
                    resId = R.drawable.community_icon_header_male_default;
                    break;
            }
        }
        return resId;
    }
    /**
     * Requires memberGender to hold a decimal integer: a null or non-numeric value makes
     * Integer.parseInt throw NumberFormatException here instead of falling back. "1" returns true,
     * "0" or "2" return false.
     */
    public boolean isMale() {
        return Integer.parseInt(this.memberGender) == 1;
    }

    /**
     * Same parse and precondition as isMale; only "0" returns true, so isMale and isFeMale are
     * both false for a code like "2".
     */
    public boolean isFeMale() {
        return Integer.parseInt(this.memberGender) == 0;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
