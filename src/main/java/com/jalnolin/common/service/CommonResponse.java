/*
 * Generic reply envelope: success flag, payload of type T, codes, message and a handle.
 */
package com.jalnolin.common.service;

public class CommonResponse<T> {
    public boolean success;
    public T data;
    public int code;
    public int errcode;
    public String msg;
    public long handle;
}
