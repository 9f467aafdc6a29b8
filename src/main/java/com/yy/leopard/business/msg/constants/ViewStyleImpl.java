package com.yy.leopard.business.msg.constants;

/**
 * An instance of the view styles: its public fields (the constants of ViewStyle) are the styles
 * the app can show.
 */
public class ViewStyleImpl implements ViewStyle {
}
