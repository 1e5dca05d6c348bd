/*
 * Single-method callback receiving an index, a total size and a path.
 */
package com.taldabex.component.basemodule.listener;

/**
 * 描述: 扫描监听
 */
public interface ScanListener {

    void onScanComplete(int index, int totalSize, String path);
}
