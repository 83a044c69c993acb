/*
 * Holds an ObjectInputStream that any caller can read but only code in this package can set.
 */
package com.zennetec.openblox.core.storage;

import java.io.ObjectInputStream;

public class StreamHolder
{

    private ObjectInputStream inputStream;

    public ObjectInputStream getInputStream()
    {
        return inputStream;
    }

    void setInputStream(ObjectInputStream inputStream)
    {
        this.inputStream = inputStream;
    }

}
