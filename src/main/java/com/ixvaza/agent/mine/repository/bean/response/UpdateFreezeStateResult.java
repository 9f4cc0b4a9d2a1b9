/*
 * Holder for a single cashFrozenStatus string, the same field name UplayBean carries, set and read
 * through plain accessors.
 */
package com.ixvaza.agent.mine.repository.bean.response;

public final class UpdateFreezeStateResult {
    private String cashFrozenStatus;

    public final String getCashFrozenStatus() {
        return cashFrozenStatus;
    }

    public final void setCashFrozenStatus(String cashFrozenStatus) {
        this.cashFrozenStatus = cashFrozenStatus;
    }
}
