/*
 * Gson-mapped record that ties one device MAC to two lists of card numbers, a black list and a
 * white list. Identity depends only on the MAC: equals and hashCode ignore both lists, so a hash
 * set or map keyed by these objects keeps at most one entry per MAC.
 */
package com.welvetec.opendoor.data.access.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeviceCardList {
    @SerializedName("mac")
    public String mac;
    @SerializedName("black_card_no_list")
    public List<Long> blackList;
    @SerializedName("white_card_no_list")
    public List<Long> whiteList;

    public List<Long> getBlackList() {
        return this.blackList;
    }

    public String getMac() {
        return this.mac;
    }

    public List<Long> getWhiteList() {
        return this.whiteList;
    }

    public void setBlackList(List<Long> blackList) {
        this.blackList = blackList;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setWhiteList(List<Long> whiteList) {
        this.whiteList = whiteList;
    }

    /**
     * Leaves both lists null until a setter or Gson fills them.
     */
    public DeviceCardList() {
    }

    /**
     * Starts both lists empty so callers can add cards straight away.
     */
    public DeviceCardList(String mac) {
        this.mac = mac;
        this.blackList = new ArrayList<>();
        this.whiteList = new ArrayList<>();
    }

    @Override
    public int hashCode() {
        String mac = this.mac;
        // Same as the usual 31 * 1 + field-hash form, so a null MAC hashes to 31 and equal MACs
        // give equal hashes.
        return 31 + (mac == null ? 0 : mac.hashCode());
    }

    // Two card lists are equal when they belong to the same device MAC.
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            result = false;
        } else if (DeviceCardList.class != obj.getClass()) {
            result = false;
        } else {
            DeviceCardList other = (DeviceCardList) obj;
            if (this.mac == null) {
                if (other.mac != null) {
                    return false;
                }
            } else if (!this.mac.equals(other.mac)) {
                return false;
            }
        }
        return result;
    }
}
