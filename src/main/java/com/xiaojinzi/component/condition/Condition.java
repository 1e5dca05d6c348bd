package com.xiaojinzi.component.condition;

/**
 * 条件计算的接口，用来决定某个可以是否处于生效状态
 */
public interface Condition {

    /**
     * 判断当前的条件是否满足
     */
    boolean matches();

}
