/*
 * Holds a feedback text, email and phone as Strings, built through one three-argument constructor
 * and changeable by setters.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 *    ==========================================
 *    desc  :   意见反馈
 *    ==========================================
 */
public final class FeedBacksRequest implements Serializable {

    private String content;
    private String email;
    private String phone;

    public final String getContent() {
        return this.content;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final void setPhone(final String phone) {
        this.phone = phone;
    }

    /**
     * Arguments come as content, email, phone; the body's assignment order does not matter, but
     * swapping email and phone at the call site compiles and stores each in the other's field.
     */
    public FeedBacksRequest(final String content, final String email, final String phone) {
        this.content = content;
        this.phone = phone;
        this.email = email;
    }
}
