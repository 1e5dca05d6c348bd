/*
 * Combines several inputs. Each registered InputStatusObservable calls update on every change.
 * update ANDs all the ready flags and passes the result, true or false, to the listener.
 */
package com.taldabex.component.owner_certification.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总多个输入项：任一项变化时检查全部，全部填好才告知 ready(true)
 */
public class InputStatusObserverImpl implements InputStatusObserver {

    private final List<InputStatusObservable> observables = new ArrayList<>();
    private final OnObservablesReadyListener listener;

    public InputStatusObserverImpl(OnObservablesReadyListener listener) {
        this.listener = listener;
    }

    public void add(InputStatusObservable observable) {
        observables.add(observable);
    }

    @Override
    public void update() {
        // With no observables added, the result stays true.
        boolean allReady = true;
        for (InputStatusObservable observable : observables) {
            allReady &= observable.isReady();
        }
        listener.ready(allReady);
    }

    public interface OnObservablesReadyListener {
        void ready(boolean isReady);
    }
}
