/*
 * Wraps a list of DoorType entries in passModes, which is null until set.
 */
package com.taldabex.component.basemodule.bean;

import java.util.List;

public class DoorTypeBean extends BaseBean{

    public List<DoorType> passModes;

    public List<DoorType> getPassModes() {
        return passModes;
    }

    public void setPassModes(List<DoorType> passModes) {
        this.passModes = passModes;
    }
}
