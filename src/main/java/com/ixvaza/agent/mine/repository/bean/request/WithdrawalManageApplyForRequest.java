/*
 * Declares a final class with no fields or methods, so instances carry no data.
 */
package com.ixvaza.agent.mine.repository.bean.request;

public final class WithdrawalManageApplyForRequest {
}
