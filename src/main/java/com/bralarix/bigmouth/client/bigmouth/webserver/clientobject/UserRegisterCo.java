package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import lombok.Data;

/**
 * Registration request body. registType is 1 for phone and 2 for email.
 */
@Data
public class UserRegisterCo {
    private String name;
    private String phone;
    private String email;
    private String registCode;
    private int registType;
    private String referralCode;
}
