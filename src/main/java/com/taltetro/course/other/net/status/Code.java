/*
 * Integer status codes: 200 marks a successful transfer and 105 marks expired authorization.
 */
package com.taltetro.course.other.net.status;

/*
 状态码说明
 */
public class Code {

    public static final int SUCCESS = 200;           // 传输成功。
    public static final int TOKEN_FAILURE = 105;       // 授权已失效。
}
