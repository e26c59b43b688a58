/*
 * Snapshot that RegisterActivity renders. It starts at the menu step with type PHONE, and all six
 * input strings stay null until written.
 */
package com.bralarix.bigmouth.features.register;

public class RegisterState {

    RegisterType registerType = RegisterType.PHONE;
    RegisterStep step = RegisterStep.Step_Menu;

    String phone;
    String phoneCode;
    String email;
    String emailCode;
    String phoneRef;
    String phoneRefCode;

}
