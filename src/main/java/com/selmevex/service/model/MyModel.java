/*
 * Holds the data for a user's own account screen: verification state, company and identity
 * details, name and mobile, money amounts as text, page links and a service phone number. Each
 * field is a String with a plain getter and setter, nothing is checked or derived, and an unset
 * field reads back as null.
 */
package com.selmevex.service.model;

public class MyModel {
    /**
     * Status values are raw strings. Any meaning given to particular values belongs to the caller,
     * not to this class.
     */
    private String authenticationState; //实名认证状态
    private String companyInfo; //公司信息
    private String identityVerify;  //身份验证

    public String getAuthenticationState() {
        return authenticationState;
    }

    public void setAuthenticationState(String authenticationState) {
        this.authenticationState = authenticationState;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getIdentityVerify() {
        return identityVerify;
    }

    public void setIdentityVerify(String identityVerify) {
        this.identityVerify = identityVerify;
    }

    private String name;
    private String mobile;
    /**
     * Money is held as text. Parse it before any arithmetic or comparison, and handle null or
     * malformed values.
     */
    private String cashDeposit; //现金保证金

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCashDeposit() {
        return cashDeposit;
    }

    public void setCashDeposit(String cashDeposit) {
        this.cashDeposit = cashDeposit;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    private String usableAmount;    //可用金额


    /**
     * These accessors come before their field declarations. Java resolves fields anywhere in the
     * class, so moving them changes nothing.
     */
    public String getDeliveryAddressLink() {
        return deliveryAddressLink;
    }

    public void setDeliveryAddressLink(String deliveryAddressLink) {
        this.deliveryAddressLink = deliveryAddressLink;
    }

    public String getAccountBalanceLink() {
        return accountBalanceLink;
    }

    public void setAccountBalanceLink(String accountBalanceLink) {
        this.accountBalanceLink = accountBalanceLink;
    }

    /**
     * Link fields hold targets for other pages, and nothing here checks their format.
     */
    private String deliveryAddressLink; //收货地址列表
    private String accountBalanceLink; //账户余额

    public String getHelpListLink() {
        return helpListLink;
    }

    public void setHelpListLink(String helpListLink) {
        this.helpListLink = helpListLink;
    }

    public String getAboutUsLink() {
        return aboutUsLink;
    }

    public void setAboutUsLink(String aboutUsLink) {
        this.aboutUsLink = aboutUsLink;
    }

    private String helpListLink; //帮助与反馈
    private String aboutUsLink; //关于我们

    public String getInvoicePageLink() {
        return invoicePageLink;
    }

    public void setInvoicePageLink(String invoicePageLink) {
        this.invoicePageLink = invoicePageLink;
    }

    public String getAccountInfoLink() {
        return accountInfoLink;
    }

    public void setAccountInfoLink(String accountInfoLink) {
        this.accountInfoLink = accountInfoLink;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    private String invoicePageLink; //开票页
    private String accountInfoLink; //账户信息界面link

    /**
     * The phone number is kept exactly as given, including any formatting it arrives with.
     */
    private String serviceTel;
}
