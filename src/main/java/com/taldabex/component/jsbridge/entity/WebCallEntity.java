package com.taldabex.component.jsbridge.entity;

/**
 * jsToolDialNumber 的参数（模块不读取任何字段）
 */
public class WebCallEntity {
}
