/*
 * Holds one rate entry: its key, its current value and a separate newValue.
 */
package com.ixvaza.agent.businessmanager.repository.bean

public class EditRateBean(key: String, var value: String?) {

    var newValue: String? = "initial"

    var key: String? = key
}
