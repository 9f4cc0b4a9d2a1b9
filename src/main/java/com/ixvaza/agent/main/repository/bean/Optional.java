package com.ixvaza.agent.main.repository.bean;

import java.io.Serializable;

/**
 * 基础信息中的可选配置；调用方不读取任何字段。
 */
public final class Optional implements Serializable {
}
