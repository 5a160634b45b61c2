package com.selmevex.service.model;

/**
 * 消息: one row of MASSAGE_LIST.
 */
public class MassageModel {

    private String messageId;//消息id
    private String title;//标题
    private String content;//内容
    private String createTime;//时间

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
