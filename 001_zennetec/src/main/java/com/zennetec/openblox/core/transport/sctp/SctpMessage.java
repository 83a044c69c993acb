/*
 * Abstract base type that the SctpSocket2 receive methods return.
 */
package com.zennetec.openblox.core.transport.sctp;

public abstract class SctpMessage {

}
