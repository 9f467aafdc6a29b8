package com.yy.leopard.business.space.bean;

/**
 * The interaction panel of a space header; the space pages show nothing of it.
 */
public class PanelView {
}
