/*
 * A checked exception carrying only a detail message.
 */
package com.taldabex.component.basemodule.ui.blur;

/**
 * 模糊处理过程中如果存在问题，此异常会被抛出。
 */
public class BlurKitException extends Exception {
    public BlurKitException(String detailMessage) {
        super(detailMessage);
    }
}
