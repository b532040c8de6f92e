package com.torletia.mryd.event;

/**
 * Sends MainActivity back to its first tab.
 */
public class MainEvent {
}
