/*
 * Holds the result of a visitor pass application: one guest pass with its purpose, room, times,
 * pass code and QR code, plus the text, title, image and link used to share it. Both nested types
 * are plain holders with public fields and getters and setters, and hold no logic.
 */
package com.taldabex.component.visitor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.basemodule.bean.RoomDtoBean;

public class VisitorApplyData extends BaseBean {

    /**
     * Null until it is set or filled.
     */
    public GuestPassDtoBean guestPassDto;

    public GuestPassDtoBean getGuestPassDto() {
        return guestPassDto;
    }

    public void setGuestPassDto(GuestPassDtoBean guestPassDto) {
        this.guestPassDto = guestPassDto;
    }

    /**
     * When a field is not filled, the primitive fields default to 0 and the object fields to null.
     */
    public static class GuestPassDtoBean {
        public int frequency;
        public String visitPurpose;
        /**
         * gusetPassQrCode and gusetPassCode are separate strings; neither is derived from the
         * other here.
         */
        public String gusetPassQrCode;

        /**
         * The room type comes from the base module and is shared with VisitorIndex.
         */
        public RoomDtoBean roomDto;
        /**
         * applyTime and effectiveTime are longs, while validPeriod and frequency are ints; this
         * class applies no unit or conversion to them.
         */
        public long applyTime;
        public long effectiveTime;
        public String gusetPassCode;
        public String id;
        public int validPeriod;
        public int directType;

        /**
         * Share content for the pass; it stays null when not provided.
         */
        public ShareDto shareDto;

        public int getFrequency() {
            return frequency;
        }

        public String getVisitPurpose() {
            return visitPurpose;
        }

        public String getGusetPassQrCode() {
            return gusetPassQrCode;
        }

        public RoomDtoBean getRoomDto() {
            return roomDto;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public long getEffectiveTime() {
            return effectiveTime;
        }

        public String getGusetPassCode() {
            return gusetPassCode;
        }

        public String getId() {
            return id;
        }

        public int getValidPeriod() {
            return validPeriod;
        }

        public int getDirectType() {
            return directType;
        }

        public ShareDto getShareDto() {
            return shareDto;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setVisitPurpose(String visitPurpose) {
            this.visitPurpose = visitPurpose;
        }

        public void setGusetPassQrCode(String gusetPassQrCode) {
            this.gusetPassQrCode = gusetPassQrCode;
        }

        public void setRoomDto(RoomDtoBean roomDto) {
            this.roomDto = roomDto;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public void setEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setGusetPassCode(String gusetPassCode) {
            this.gusetPassCode = gusetPassCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setValidPeriod(int validPeriod) {
            this.validPeriod = validPeriod;
        }

        public void setDirectType(int directType) {
            this.directType = directType;
        }

        public void setShareDto(ShareDto shareDto) {
            this.shareDto = shareDto;
        }

    }

    /**
     * Share content for a pass: text, title, image URL and a link to open. It is static, so it can
     * be created without an outer instance.
     */
    public static class ShareDto {
        public String text;
        public String title;
        public String imgUrl;
        public String skipUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
