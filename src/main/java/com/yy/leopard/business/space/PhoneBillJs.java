package com.yy.leopard.business.space;

import com.yy.leopard.business.webview.AndroidToJS;

/**
 * The window.match bridge of the phone-bill page opened from the me tab.
 */
public class PhoneBillJs extends AndroidToJS {
}
