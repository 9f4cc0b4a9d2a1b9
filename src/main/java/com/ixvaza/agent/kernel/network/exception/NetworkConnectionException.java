package com.ixvaza.agent.kernel.network.exception;

/**
 * the exception for the NetworkConnection fail
 * 
 */
public class NetworkConnectionException extends Exception {

  /**
   * construct instance of the NetworkConnectionException
   */
  public NetworkConnectionException() { }

}
