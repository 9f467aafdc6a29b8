package com.yy.leopard.business.space.dialog;

/**
 * Shown after signing in on the welfare centre: the day's points.
 */
public class SignInGetPointDialog extends PointRewardDialog {
}
