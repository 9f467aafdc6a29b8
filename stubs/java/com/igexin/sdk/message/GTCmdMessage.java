/*
 * Stand-in for com.igexin.sdk.message.GTCmdMessage of the Getui push SDK (not served by any
 * registry): the receipt of a command; the push stand-in delivers none.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
