/*
 * Callback that hands back a single result as an untyped Object.
 */
package com.ixvaza.agent.kernel.network;

/**
 * @summary 自定义回调函数
 */
public interface ObjectCallback {

    void onResult(Object object);

}
