package com.torletia.mryd.event;

/**
 * A user signed in.
 */
public class LoginEvent {
}
