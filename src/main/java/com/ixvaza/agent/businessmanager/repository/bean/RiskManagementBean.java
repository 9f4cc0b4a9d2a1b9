/*
 * An empty final type with no fields or methods; its instances carry no data.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class RiskManagementBean {

}
