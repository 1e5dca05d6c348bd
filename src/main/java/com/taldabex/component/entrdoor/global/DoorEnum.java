/*
 * Lists three door-opening channels: Bluetooth, QR code and network.
 */
package com.taldabex.component.entrdoor.global;

/**
 * @Describe: 枚举
 */

public enum DoorEnum {

    Bluetooth, QrCode,Net;
}
