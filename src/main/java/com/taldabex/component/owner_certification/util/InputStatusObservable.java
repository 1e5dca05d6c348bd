/*
 * Holds one input's ready flag and calls its observer on every setReady, even when the value is
 * unchanged.
 */
package com.taldabex.component.owner_certification.util;

/**
 * 一个输入项的状态：是否已填好；状态变化时通知观察者
 */
public class InputStatusObservable {

    private final InputStatusObserver observer;
    private boolean ready;

    public InputStatusObservable(InputStatusObserver observer) {
        this.observer = observer;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        // The field is set before notifying, so update() sees the new value.
        observer.update();
    }
}
