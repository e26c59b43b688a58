/*
 * Holds one referral: the user id, the code and a time, each stored and returned unchanged through
 * get/set pairs.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.Date;

public class ReferralCo {
    private String referralUserId;
    private String referralCode;
    private Date referralTime;

    public String getReferralCode() {
        return referralCode;
    }

    public Date getReferralTime() {
        return referralTime;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     * Stores the Date reference as passed, so later changes to that object show through here.
     */
    public void setReferralTime(Date referralTime) {
        this.referralTime = referralTime;
    }

    public void setReferralUserId(String referralUserId) {
        this.referralUserId = referralUserId;
    }
}
