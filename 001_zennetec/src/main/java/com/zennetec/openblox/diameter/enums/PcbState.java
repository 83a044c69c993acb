/*
 * Five plain state constants with no data or behavior attached.
 */
package com.zennetec.openblox.diameter.enums;

public enum PcbState 
{
    OKAY, SUSPECT, DOWN, REOPEN, INITIAL
}
