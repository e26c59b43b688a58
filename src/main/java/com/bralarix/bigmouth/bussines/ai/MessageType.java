/*
 * The kinds of chat message; each one gets its own layout and handler.
 */
package com.bralarix.bigmouth.bussines.ai;

public enum MessageType {

    USER, TEXT;
}
