package com.torletia.mryd.event;

/**
 * Certification status of the signed-in doctor (0 none, 1 certified, 2 waiting, 3 failed).
 */
public class CertificationEvent {
    /**
     * Public and mutable; every subscriber of one post receives the same object.
     */
    public int status;

    public CertificationEvent(int status) {
        this.status = status;
    }
}
