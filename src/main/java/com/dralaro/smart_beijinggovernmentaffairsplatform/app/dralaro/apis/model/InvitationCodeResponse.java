/*
 * data holds the payload, typed by whatever T the parser is given.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model;

/**
 * 邀请码接口返回的基本类：status为返回结果码（200为成功），msg为相关信息。
 */
public class InvitationCodeResponse<T> {
    public int status;
    public String msg;
    public T data;
}
