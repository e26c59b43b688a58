/*
 * Callback type passed to MessageHandler.send; it declares no methods.
 */
package com.bralarix.bigmouth.bussines.ai;

public interface SendCallback {

}
