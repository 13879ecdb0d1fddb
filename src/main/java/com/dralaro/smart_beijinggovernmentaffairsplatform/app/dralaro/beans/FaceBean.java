package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

/**
 * The face service's answer inside CaiResponse: whether it succeeded, why not, and its data.
 */
public class FaceBean<T> {
    public boolean success;
    public String desc;
    public T data;
}
