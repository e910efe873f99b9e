// Stand-in for the Tamber client's TamberException (com.tamber.exception), which no registry serves here.
package com.tamber.exception;

/**
 * A request to the Tamber service failed; the cause tells why.
 */
public class TamberException extends Exception {

    public TamberException(String message, Throwable cause) {
        super(message, cause);
    }
}
