package com.pelvono.Entity;

/**
 * 推送的消息（由 Notifiy 转为通知）
 */
public class SNSMessage {
}
