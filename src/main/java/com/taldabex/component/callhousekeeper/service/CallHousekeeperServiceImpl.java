/*
 * Registers this class through @ServiceAnno as the CallHousekeeperSevice implementation. It
 * declares no members of its own.
 */
package com.taldabex.component.callhousekeeper.service;

import com.taldabex.component.basemodule.service.CallHousekeeperSevice;
import com.xiaojinzi.component.anno.ServiceAnno;

@ServiceAnno(CallHousekeeperSevice.class)
public class CallHousekeeperServiceImpl implements CallHousekeeperSevice {

}
