/*
 * Choices for TimeoutExpiredRunner, whose default is NewThread.
 */
package com.zennetec.openblox.core.enums;

public enum Runner {

    Handler,
    NewThread,
    Timer
}
