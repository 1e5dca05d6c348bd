/*
 * Callback interface with a single no-argument method, finish, for countdown code to call.
 */
package com.taldabex.component.main.widget.countdown;

public interface OnFinishListener {
    public void finish();
}
