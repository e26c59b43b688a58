/*
 * Holds one order record: amount, identifiers, validity dates, status and type codes, who wrote
 * and checked it and when, a note, a platform and a purchased quantity. Values are only stored and
 * returned through get/set pairs. No method computes, compares or validates anything, and unset
 * fields stay 0 or null.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.Date;

/**
 * All fields are private, so the accessors are the only way in. The numeric codes type,
 * orderStatus, orderType and platform have no named constants in this class, and any int is kept
 * as given.
 */
public class OrderDto {

    /**
     * 金额
     */
    private int price;
    /**
     * 订单Id
     */
    private String orderId;
    /**
     * 订单交易ID
     */
    private String transactionId;
    /**
     * 用户ID
     */
    private String userId;

    /**
     * 订单开始日期
     */
    private Date startDate;


    /**
     * 订单结束日期
     */
    private Date endDate;


    /**
     * 领取类型
     */
    private int type;


    /**
     * 订单是否充值成功
     */
    private int orderStatus;


    /**
     * 购买方式
     */
    private int orderType;


    /**
     * 订单写入时间
     */
    private Date orderWriteDate;


    /**
     * 订单写入人
     */
    private String orderWriteUserId;


    /**
     * 订单审核时间
     */
    private Date orderCheckDate;


    /**
     * 订单审核人
     */
    private String orderCheckUserId;


    /**
     * 备注
     */
    private String note;

    /*
    * 订单平台
    * */
    private int platform;

    /*
    * 所购买时间点的数量
    * */
    private int orderTimeNums;

    /**
     * The Date getters return the stored reference itself, so changing the returned Date also
     * changes this order's value.
     */
    public Date getEndDate() {
        return endDate;
    }

    public String getNote() {
        return note;
    }

    public Date getOrderCheckDate() {
        return orderCheckDate;
    }

    public String getOrderCheckUserId() {
        return orderCheckUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the raw int; no mapping of its values appears in this class.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderTimeNums() {
        return orderTimeNums;
    }

    public int getOrderType() {
        return orderType;
    }

    public Date getOrderWriteDate() {
        return orderWriteDate;
    }

    public String getOrderWriteUserId() {
        return orderWriteUserId;
    }

    public int getPlatform() {
        return platform;
    }

    /**
     * Price is an int with no unit or scale recorded here; the getter returns it as set.
     */
    public int getPrice() {
        return price;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * No check keeps endDate on or after startDate, so either setter can store a range in any
     * order.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderCheckDate(Date orderCheckDate) {
        this.orderCheckDate = orderCheckDate;
    }

    public void setOrderCheckUserId(String orderCheckUserId) {
        this.orderCheckUserId = orderCheckUserId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTimeNums(int orderTimeNums) {
        this.orderTimeNums = orderTimeNums;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderWriteDate(Date orderWriteDate) {
        this.orderWriteDate = orderWriteDate;
    }

    public void setOrderWriteUserId(String orderWriteUserId) {
        this.orderWriteUserId = orderWriteUserId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Accepts any int, including 0 and negative amounts.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
