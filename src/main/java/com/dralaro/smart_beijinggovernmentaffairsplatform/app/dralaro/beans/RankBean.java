/*
 * A generic status-plus-data answer. Data is static nested, so a JSON parser can build it without
 * an outer RankBean instance.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

public class RankBean<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public static class Data {
        private String rankId;
        private String rankName;

        public String getRankId() {
            return rankId;
        }

        public String getRankName() {
            return rankName;
        }
    }
}
