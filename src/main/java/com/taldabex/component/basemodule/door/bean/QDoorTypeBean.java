/*
 * Serializable holder of a single int, level, set through setLevel.
 */
package com.taldabex.component.basemodule.door.bean;

import java.io.Serializable;

/**
 * 门的类型，level 为门禁SDK中门类型的序号
 */
public class QDoorTypeBean implements Serializable {

    public int level;

    public void setLevel(int level) {
        this.level = level;
    }
}
