package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model;

import java.io.Serializable;

/**
 *   金山返回的基本类
 */
public class CaiResponse<T> implements Serializable {
    /**
     *data字段为任意类型，status为返回结果码（200为成功），timestamp为响应时间戳，msg为相关信息。
     */
    public String code;
    /**
     * Both message and msg are kept. The login check reads message, the other calls read msg,
     * and toString leaves message out.
     */
    public String message;
    public String msg;
    /**
     * Callers treat 200 as success, separately from the HTTP status code.
     */
    public int status;
    public long timestamp;
    public T data;

    @Override
    public String toString() {
        return "CaiResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", timestamp=" + timestamp +
                ", data=" + data +
                '}';
    }

    /**
     * Keeps the serialized form readable when fields are added.
     */
    private static final long serialVersionUID = 5213230387175987834L;
}
