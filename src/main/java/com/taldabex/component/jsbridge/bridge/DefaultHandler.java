package com.taldabex.component.jsbridge.bridge;

import app.webbridge.DefaultMessageHandler;

/**
 * 默认处理器：页面发来的消息没有已注册的处理器名时由它应答（即 app.webbridge.DefaultMessageHandler）
 */
public class DefaultHandler extends DefaultMessageHandler {
}
