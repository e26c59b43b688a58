/*
 * Callback pair: success gets a result string, while error carries no failure detail.
 */
package com.bralarix.bigmouth.client.coze;

public interface Coze {

    void success(String res);

    void error();
}
