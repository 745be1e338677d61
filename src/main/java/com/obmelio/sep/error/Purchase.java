/*
 * Parses one purchase JSON string; invalid JSON throws JSONException, while a missing productId or
 * developerPayload leaves that field as an empty string.
 */
package com.obmelio.sep.error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One owned in-app product, read from the store's purchase JSON.
 */
public class Purchase {
    private final String sku;
    private final String payload;

    public Purchase(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        sku = object.optString("productId");
        payload = object.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getPayload() {
        return payload;
    }
}
