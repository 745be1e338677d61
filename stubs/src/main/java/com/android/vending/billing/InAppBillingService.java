// Stand-in for the store's billing service (the store is a host that can't be had here). It answers unpaid:
// nothing is owned and every purchase flow ends cancelled. Only a test's own call to ownPurchase makes a
// product owned.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class InAppBillingService extends IInAppBillingService.Stub {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;

    private final ArrayList<String> ownedSkus = new ArrayList<>();
    private final ArrayList<String> ownedData = new ArrayList<>();

    /** For tests only: the product is owned from now on. */
    public void ownPurchase(String packageName, String sku) {
        ownedSkus.add(sku);
        ownedData.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
                + "\",\"purchaseState\":0,\"developerPayload\":\"\",\"purchaseToken\":\"token-" + sku + "\"}");
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(ownedSkus));
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(ownedData));
        ArrayList<String> signatures = new ArrayList<>();
        for (int i = 0; i < ownedData.size(); i++) {
            signatures.add("");
        }
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }
}
