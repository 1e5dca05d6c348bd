/*
 * A no-argument callback; implementers react whenever update() is invoked.
 */
package com.taldabex.component.owner_certification.util;

public interface InputStatusObserver {
    void update();
}
