/*
 * Label-and-text row for a recycler tree view. getLayoutId ties every instance to the
 * item_common_detailed_item layout. The three constructors build a row with label, text and key;
 * the same plus a merchant number; or label, text and a signature flag. The fields are public, so
 * callers can set them directly as well as through the setters.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import com.ixvaza.agent.R;
import com.ixvaza.agent.uikit.widget.recyclertreeview.LayoutIdProvider;

public class BusinesssLableInfoTree implements LayoutIdProvider {
    public String key;
    public String lable;
    public String text;
    public String merNo;
    /**
     * False unless the third constructor or setSignature sets it.
     */
    public boolean isSignature;

    public BusinesssLableInfoTree(String lable, String text, String key) {
        this.lable = lable;
        this.text = text;
        this.key = key;
    }

    /**
     * merNo has no getter or setter and is only reachable through this constructor or the public
     * field.
     */
    public BusinesssLableInfoTree(String lable, String text, String key, String merNo) {
        this.lable = lable;
        this.text = text;
        this.key = key;
        this.merNo = merNo;
    }

    /**
     * Leaves key and merNo null. The first constructor leaves merNo null and isSignature false.
     */
    public BusinesssLableInfoTree(String lable, String text, boolean isSignature) {
        this.lable = lable;
        this.text = text;
        this.isSignature = isSignature;
    }

    public String getKey() {
        return key;
    }

    public String getLable() {
        return lable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed_item;
    }

    public String getText() {
        return text;
    }

    public boolean isSignature() {
        return isSignature;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setSignature(boolean signature) {
        isSignature = signature;
    }

    public void setText(String text) {
        this.text = text;
    }
}
