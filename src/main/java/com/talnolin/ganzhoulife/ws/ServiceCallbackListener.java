/*
 * Receives a task's non-null result through callback, or null through failure.
 */
package com.talnolin.ganzhoulife.ws;

public interface  ServiceCallbackListener{
		  void callback(Object result);
		  void failure(Object result);
}
