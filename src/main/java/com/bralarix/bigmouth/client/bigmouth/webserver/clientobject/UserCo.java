/*
 * Holds one user's account record as a mutable bean: String identifiers and contact details, two
 * tokens, two Dates and two int type codes. Each has a getter and setter that store and return the
 * value unchanged. There is no check of phone or email format, no link between fields and no logic
 * beyond field access.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.Date;

public class UserCo {
    /**
     * userId and uid are two separate String fields; neither is derived from the other here.
     */
    private String      userId                      ;
    private String      uid                         ;
    private String      headerId                    ;
    /**
     * nameNote, registCode and osInfo are free-form Strings with no length or format check; null
     * and empty values are accepted.
     */
    private String      nameNote                    ;
    private String      phone                       ;
    private String      email                       ;
    private String      registCode                  ;
    private String      osInfo                      ;
    /**
     * expiration and registerTime are held by reference, and the getter returns the same Date
     * instance the setter received, so changing that instance changes this object. Nothing here
     * checks that expiration comes after registerTime.
     */
    private Date        expiration                  ;
    private Date        registerTime                ;
    /**
     * userType and registType default to 0 when unset, which cannot be told apart from an explicit
     * 0; their allowed values are not defined in this class.
     */
    private int         userType                    ;
    private int         registType                  ;
    /**
     * userToken and appAccountToken are plain Strings stored as given. The class holds no expiry
     * for them, and each getter returns the raw value.
     */
    private String      userToken                   ;
    private String      appAccountToken             ;

    
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeaderId() {
        return headerId;
    }

    public void setHeaderId(String headerId) {
        this.headerId = headerId;
    }

    public String getNameNote() {
        return nameNote;
    }

    public void setNameNote(String nameNote) {
        this.nameNote = nameNote;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegistCode() {
        return registCode;
    }

    public void setRegistCode(String registCode) {
        this.registCode = registCode;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRegistType() {
        return registType;
    }

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getAppAccountToken() {
        return appAccountToken;
    }

    public void setAppAccountToken(String appAccountToken) {
        this.appAccountToken = appAccountToken;
    }

    
}
