/*
 * Plain mutable holder for four short header values: type, length, flags and a reserved field.
 */
package com.zennetec.openblox.core.transport.sctp;

public class SctpHeaderFields {
	public short type;
	public short length;
	public short flags;
	public short reserved;
}
