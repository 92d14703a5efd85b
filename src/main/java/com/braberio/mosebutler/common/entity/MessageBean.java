package com.braberio.mosebutler.common.entity;

/**
 * 登录/心跳返回的服务器消息(messages)
 */
public class MessageBean {

    private String id;
    private String type;
    /**
     * Base64 text: callers decode it with Base64Utils.decode before showing or saving it.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MessageBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
