/*
 * A generic envelope; Gson fills data with the type that the request asks for.
 */
package com.bralerix.model.app;

/** The server's answer envelope: errorCode 0 and the data, or a non-zero code and its message. */
public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
}
