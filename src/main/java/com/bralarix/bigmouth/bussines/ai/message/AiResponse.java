/*
 * Mutable holder whose fields match the JSON the build1 prompt asks the model to return.
 */
package com.bralarix.bigmouth.bussines.ai.message;

public class AiResponse {


    public int action;
    /**
     * Reply text; the prompt wants it empty when status is 1.
     */
    public String ret;
    /**
     * Per the build1 prompt, 0 means practice continues and 1 means this sentence is done.
     */
    public int status;

    public int getAction() {
        return action;
    }

    public String getRet() {
        return ret;
    }

    public int getStatus() {
        return status;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
