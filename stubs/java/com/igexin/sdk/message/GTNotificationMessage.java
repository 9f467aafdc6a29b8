/*
 * Stand-in for com.igexin.sdk.message.GTNotificationMessage of the Getui push SDK (not served by
 * any registry): a notification shown by the SDK; the push stand-in passes an empty one when it
 * is tapped.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
