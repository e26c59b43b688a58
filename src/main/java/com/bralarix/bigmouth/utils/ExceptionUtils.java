package com.bralarix.bigmouth.utils;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ExceptionUtils {

    /**
     * A user-facing message for a failed request, worded like the network toasts of the view
     * models.
     */
    public static String convertMessage(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "网络情况不佳，请求超时:" + t.getMessage();
        }
        if (t instanceof IOException) {
            return "网络异常:" + t.getMessage();
        }
        return "其他异常:" + t.getMessage();
    }
}
