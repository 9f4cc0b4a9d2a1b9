/*
 * Serializable query bean holding a page number, a type, and either one local date or a start and
 * end date range. Which date fields are filled depends on which constructor is used.
 */
package com.ixvaza.agent.bill.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * function explain:流水查询请求类
 */
public final class TradeQueryRequest implements Serializable{

	private String localdate;
	private int pageNo;
	/**
	 * Gson reads and writes this field under the JSON name merType. It starts at 0, but both
	 * constructors overwrite it with their argument, which may be null.
	 */
	@SerializedName("merType")
	private Integer type=0;

	private String startDate;

	private String endDate;

	public final String getLocaldate() {
		return localdate;
	}

	public final void setLocaldate(String localdate) {
		this.localdate = localdate;
	}

	public final int getPageNo() {
		return pageNo;
	}

	public final void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}


	public final Integer getType() {
		return type;
	}

	public final void setType(Integer type) {
		this.type = type;
	}

	public final String getStartDate() {
		return startDate;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}


	/**
	 * Single-date form: startDate and endDate stay null.
	 */
	public TradeQueryRequest(Integer type, int pageNo, String localdate) {
		this.type = type;
		this.pageNo = pageNo;
		this.localdate = localdate;
	}


	/**
	 * Range form: localdate stays null, and pageNo is stored as given.
	 */
	public TradeQueryRequest(Integer type, int pageNo, String startDate, String endDate) {
		this.type = type;
		this.pageNo = pageNo;
		this.startDate = startDate;
		this.endDate = endDate;
	}


}
