/*
 * Wraps the StatisticsHelper singleton so card listeners can open a statistics session, log steps
 * against it and close it with an outcome record. startSession must run first, because sendStep
 * and sendRecord both use the sessionId it sets.
 */
package com.welvetec.opendoor.callback.adapter;

import com.welvetec.opendoor.core.event.CardEventListener;
import opendoor.stats.StatisticsHelper;
import opendoor.stats.StatisticsHelper.Step;

public abstract class BaseCardCallbackAdapter implements CardEventListener {

    public String sessionId;

    public void sendStep(Step step) {
        StatisticsHelper.getInstance().recordStep(sessionId, step);
    }

    public void startSession() {
        sessionId = StatisticsHelper.getInstance().startSession();
    }

    public void sendRecord(String outerAppUserId, Long appUserId, String advertiserId, int type, int errorCode, String extend) {
        StatisticsHelper.getInstance().endSession(sessionId, outerAppUserId, appUserId, advertiserId, type, errorCode, extend);
    }
}
