package com.bralarix.bigmouth.utils.response;

/**
 * The server's result envelope: {"success":bool,"errCode":str,"errMessage":str}. fastjson fills it
 * through the no-arg constructor and the setters.
 */
public class Response {
    private boolean success;
    private String errCode;
    private String errMessage;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }
}
