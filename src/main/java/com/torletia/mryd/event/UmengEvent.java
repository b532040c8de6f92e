package com.torletia.mryd.event;

/**
 * A push message was opened.
 */
public class UmengEvent {
}
