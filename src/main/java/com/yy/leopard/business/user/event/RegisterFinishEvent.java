package com.yy.leopard.business.user.event;

/**
 * Posted when a login or a registration has succeeded and the main screen is opening, so every
 * screen of the account flows (splash, sex choice, register, login, phone input) closes.
 */
public class RegisterFinishEvent {
}
