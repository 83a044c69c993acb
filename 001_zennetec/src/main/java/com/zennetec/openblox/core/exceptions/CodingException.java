package com.zennetec.openblox.core.exceptions;

/**
 * A checked exception that carries only a message and no cause.
 */
public class CodingException extends Exception {
	
    /**
     * Creates a new instance of the {@code CodingException} class.
     */
    public CodingException(String message) {
        super(message);
    }
}
