/*
 * Names the six TCP header control flags, in bit order from the lowest bit.
 */
package com.zennetec.openblox.core.enums;

public enum TCPFlags {
    fin,
    syn,
    rst,
    psh,
    ack,
    urg;
}
