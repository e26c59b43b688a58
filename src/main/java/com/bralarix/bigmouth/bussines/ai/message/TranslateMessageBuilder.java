/*
 * Class with no members yet, kept in the message package.
 */
package com.bralarix.bigmouth.bussines.ai.message;

public class TranslateMessageBuilder {

}
