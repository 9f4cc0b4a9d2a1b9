/*
 * Pairs a display string with a selection flag for one entry. isSelect is a Boolean, so an unset
 * entry returns null rather than false, and unboxing it directly would throw a
 * NullPointerException.
 */
package com.ixvaza.agent.agentmanager.repository.bean;

import org.jetbrains.annotations.Nullable;

public final class AgentNextListDialogAdapterBean {
    private String string;
    private Boolean isSelect;

    @Nullable
    public final String getString() {
        return this.string;
    }

    @Nullable
    public final Boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(@Nullable Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setString(@Nullable String string) {
        this.string = string;
    }
}
