/*
 * Carries a parsed push payload: ClickPushDeal compares channel against "messageBox" and hands the
 * nested SkipBean to SkipModelManager for navigation.
 */
package com.taldabex.component.main.func.push;

import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.main.func.skipmodel.bean.SkipBean;

public class PushData extends BaseBean{
    public String channel;
    public SkipBean skip;

    public String getChannel() {
        return channel;
    }

    public SkipBean getSkip() {
        return skip;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSkip(SkipBean skip) {
        this.skip = skip;
    }
}
