/*
 * Answer for an application with no known standard, as produced by a router stack. The command
 * code and application id come from the header instead of a dictionary, and getStandard returns
 * null. For this reason getResultCode scans its raw buffer for the result.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.Standard;

import java.nio.ByteBuffer;

public class RouterAnswer extends DiameterAnswer
{
    private final int commandCode;
    private final long applicationId;

    public RouterAnswer(ByteBuffer buffer, int offset, int commandCode, long applicationId)
    {
        super(buffer, offset);
        this.commandCode = commandCode;
        this.applicationId = applicationId;
    }

    @Override
    public Standard getStandard()
    {
        return null;
    }

    @Override
    public int getCommandCode()
    {
        return this.commandCode;
    }

    @Override
    public long getApplicationId()
    {
        return this.applicationId;
    }
}
