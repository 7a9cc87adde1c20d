/*
 * Pairs a lookup key with a JSON text and persists the pair as a LitePal row, saving through the
 * overrides in LitepalSupportModel.
 */
package com.android.model;

public class HttpJsonCacheModel extends LitepalSupportModel {


    private String key;
    private String json;

    public HttpJsonCacheModel(String key, String json) {
        this.key = key;
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public String getKey() {
        return key;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
