/*
 * One-off message from the register view model to the activity. type decides whether the activity
 * shows message in a long toast or opens the main screen. The two factories build each kind;
 * loginSuccess leaves message null.
 */
package com.bralarix.bigmouth.features.register;

public class RegisterEvent {
    public enum Type {
        MESSAGE,
        LOGIN_SUCCESS,
    }

    public Type type;
    public String message;

    public static RegisterEvent postMessage(String msg) {
        RegisterEvent event = new RegisterEvent();
        event.type = Type.MESSAGE;
        event.message = msg;
        return event;
    }

    public static RegisterEvent loginSuccess() {
        RegisterEvent event = new RegisterEvent();
        event.type = Type.LOGIN_SUCCESS;
        return event;
    }

}
