/*
 * Read-only message entry holding its title, content and creation time, all Strings with no
 * setters.
 */
package com.selmevex.service.model;

/**
 * One message: a row of MASSAGE_LIST.
 */
public class MassageModel {

    private String title;//标题
    private String content;//内容
    private String createTime;//时间

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

}
