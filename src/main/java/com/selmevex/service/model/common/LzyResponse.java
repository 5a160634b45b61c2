/*
 * Generic response envelope with status, code and message strings, a payload of type T in either
 * bean or data, and a user id and token. All fields are public.
 */
package com.selmevex.service.model.common;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;
    public String status;
    public String commonFiled;
    public T bean;
    public T data;
    public String userId;
    public String code;

    public String token;    //注册/登陆获取token
    public String message;
}
