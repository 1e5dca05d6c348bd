/*
 * Receives the cancel and confirm clicks from showNormalDialog's two buttons.
 */
package com.taldabex.component.basemodule.widget.dialog;

public interface IBtnClick {
    void cancleClick();

    void submitClick();
}
