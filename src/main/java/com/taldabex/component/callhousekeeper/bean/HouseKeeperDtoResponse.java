/*
 * Wraps the payload of the housekeeper-info request. The interceptor treats a null housekeeperDto
 * as missing data and lets the route proceed.
 */
package com.taldabex.component.callhousekeeper.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class HouseKeeperDtoResponse extends BaseBean {

    public HouseKeeperDto housekeeperDto;

    public HouseKeeperDto getHousekeeperDto() {
        return housekeeperDto;
    }

    public void setHousekeeperDto(HouseKeeperDto housekeeperDto) {
        this.housekeeperDto = housekeeperDto;
    }

}
