package com.pelvono.Entity;

/**
 * 推送的聊天消息（由 PushMessage 接收）
 */
public class MessageInfo {
}
