/*
 * Lists TCP option kinds, each paired with a short human-readable description held in text.
 */
package com.zennetec.openblox.core.enums;

public enum TCPOptions {
    mss("maximum segment size"),
    window("tcp window advertisement"),
    sack("selective ack"),
    ts("rfc1323 timestamp"),
    cc("rfc1644 t/tcp connection count");

    public final String text;

    TCPOptions(String s) {
        this.text = s;
    }

}
