package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.Stack;

/**
 * Static Parser of diameter messages from a byte array.
 * The array must be an actual diameter message encoded as a byte array.
 */
public class MessageParser {


    /**
     * Parses a Diameter message from the given byte array & Stack.
     *
     * @param message given byte array that represents a diameter message (i.e. read from wire).
     * @param stack   stack, containing messages configuration.
     * @return DiameterMessage built from the given byte array & Stack.
     * @throws ValidationException if the given messages is not legal.
     */
    public static DiameterMessage parse(byte[] message, Stack stack) throws ValidationException {
        // All decoding is delegated. The stack supplies the message configuration, and illegal
        // input raises ValidationException.
        return DiameterCodecUtils.decodeMessage(message, stack);
    }
}
