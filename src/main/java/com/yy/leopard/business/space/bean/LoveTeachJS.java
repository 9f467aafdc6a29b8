package com.yy.leopard.business.space.bean;

import com.yy.leopard.business.webview.AndroidToJS;

/**
 * The window.match bridge of the love-teaching (ad) pages opened from the square and the me tab.
 */
public class LoveTeachJS extends AndroidToJS {
}
