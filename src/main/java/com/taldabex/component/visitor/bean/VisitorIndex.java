/*
 * Data for the visitor entry screen: the room and a list of visit purposes. Each purpose entry
 * carries an id, a label, a frequency and a checked flag with a setter, so a screen can mark an
 * entry.
 */
package com.taldabex.component.visitor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.basemodule.bean.RoomDtoBean;

import java.util.List;

public class VisitorIndex extends BaseBean {

    public RoomDtoBean roomDto;

    /**
     * May be null or empty; no default list is created.
     */
    public List<VisitPurposeDtoListBean> visitPurposeDtoList;

    public RoomDtoBean getRoomDto() {
        return roomDto;
    }

    public List<VisitPurposeDtoListBean> getVisitPurposeDtoList() {
        return visitPurposeDtoList;
    }

    public void setRoomDto(RoomDtoBean roomDto) {
        this.roomDto = roomDto;
    }

    public void setVisitPurposeDtoList(List<VisitPurposeDtoListBean> visitPurposeDtoList) {
        this.visitPurposeDtoList = visitPurposeDtoList;
    }

    public static class VisitPurposeDtoListBean {
        public String id;
        public String visitPurpose;
        public int frequency;
        /**
         * The field is public as well as reached through isChecked() and setChecked, so code can
         * read or write it either way.
         */
        public boolean isChecked;

        public String getId() {
            return id;
        }

        public String getVisitPurpose() {
            return visitPurpose;
        }

        public int getFrequency() {
            return frequency;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setVisitPurpose(String visitPurpose) {
            this.visitPurpose = visitPurpose;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
