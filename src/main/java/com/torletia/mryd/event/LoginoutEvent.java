package com.torletia.mryd.event;

/**
 * The user signed out.
 */
public class LoginoutEvent {
}
