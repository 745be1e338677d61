/*
 * Wraps a binding to the store's billing service and runs one billing operation at a time.
 * startSetup must come first: once connected, it stores the service that every later call needs.
 * queryInventoryAsync and launchPurchaseFlow claim the single asyncOperation slot through
 * startAsync. The inventory query releases the slot when its result is posted to the handler,
 * while a purchase holds it until handleActivityResult sees the matching request code. dispose
 * unbinds and makes every further operation throw.
 */
package com.obmelio.sep.error;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * In-app billing (version 3) through the store's billing service: set-up, the owned products and the
 * purchase flow. Results reach the listeners on the main thread.
 */
public class BillingHelper {
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final int RESULT_OK = 0;
    private static final int RESULT_ERROR = 6;
    private static final int RESULT_VERIFICATION_FAILED = -1003;

    public interface OnSetupFinishedListener {
        void onSetupFinished(ErrorInfo result);
    }

    public interface OnInventoryListener {
        void onInventoryFinished(ErrorInfo result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(ErrorInfo result, Purchase purchase);
    }

    /** Thrown when an operation is asked while another is running, or after dispose. */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    private final Context context;
    private final String publicKey;
    /**
     * Created with the looper of the thread that constructs this helper, which therefore needs
     * one; inventory results are posted back to that thread.
     */
    private final Handler handler = new Handler();
    private IInAppBillingService service;
    private ServiceConnection connection;
    private boolean disposed;
    /**
     * Name of the operation in progress, or null when none; it both blocks overlapping calls and
     * supplies the text of the exceptions.
     */
    private String asyncOperation;
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;

    /**
     * publicKey is the app's licence key (base64, X.509): each purchase's signature is checked against it.
     */
    public BillingHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    /** Whether signature is the store's SHA1withRSA signature of data under the public key. */
    private boolean verify(String data, String signature) {
        // A null or empty data or signature counts as not verified, without touching the key.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            // The key is decoded and parsed on every call. Malformed base64 raises
            // IllegalArgumentException and a bad key raises GeneralSecurityException; both are
            // mapped to false below.
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            check.update(data.getBytes());
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose is ignored, so the listener is not
                // called and service stays null.
                if (disposed) return;
                service = IInAppBillingService.Stub.asInterface(binder);
                int response = RESULT_ERROR;
                try {
                    if (service != null) {
                        response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    }
                } catch (RemoteException e) {
                    response = RESULT_ERROR;
                }
                // Any response other than 0, including the RemoteException case, reaches the
                // listener with its own code.
                listener.onSetupFinished(response == RESULT_OK ? new ErrorInfo(RESULT_OK, "Setup successful.")
                        : new ErrorInfo(response, "Billing is not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Later operations then fail in startAsync until the system reconnects and
                // onServiceConnected runs again.
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // If the bind is refused, the listener is told at once, on the calling thread, with code
        // 3, and onServiceConnected never runs.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onSetupFinished(new ErrorInfo(3, "Billing service unavailable on device."));
        }
    }

    public void dispose() throws BillingException {
        // A purchase flow keeps the slot until its activity result arrives, so dispose is refused
        // for that whole time.
        if (asyncOperation != null) {
            throw new BillingException("Can't dispose during " + asyncOperation);
        }
        // Unbinding happens only once a connection has delivered a service; a connection that
        // arrives later is dropped through the disposed flag.
        if (connection != null && service != null) {
            context.unbindService(connection);
        }
        disposed = true;
        service = null;
        connection = null;
        purchaseListener = null;
    }

    private void startAsync(String operation) throws BillingException {
        if (disposed || service == null) {
            throw new BillingException("Billing is not set up for " + operation);
        }
        if (asyncOperation != null) {
            throw new BillingException("Can't start " + operation + " while " + asyncOperation + " is running");
        }
        asyncOperation = operation;
    }

    public void queryInventoryAsync(final OnInventoryListener listener) throws BillingException {
        startAsync("queryInventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                ErrorInfo result;
                try {
                    // A blocking remote call, made on this worker thread rather than the caller's.
                    Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
                    int response = owned.getInt("RESPONSE_CODE");
                    if (response == RESULT_OK) {
                        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        // Data and signatures are paired by index, and an entry whose signature is
                        // absent or fails verify is left out without changing the overall result.
                        // For example, three data entries with two signatures yield at most two
                        // purchases.
                        for (int i = 0; i < data.size(); i++) {
                            if (signatures != null && i < signatures.size() && verify(data.get(i), signatures.get(i))) {
                                inventory.addPurchase(new Purchase(data.get(i)));
                            }
                        }
                        result = new ErrorInfo(RESULT_OK, "Inventory refresh successful.");
                    } else {
                        result = new ErrorInfo(response, "Error refreshing inventory.");
                    }
                } catch (RemoteException | JSONException | RuntimeException e) {
                    result = new ErrorInfo(RESULT_ERROR, "Error refreshing inventory: " + e.getMessage());
                }
                final ErrorInfo finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The slot is released even after dispose, but the listener is then
                        // skipped.
                        asyncOperation = null;
                        if (!disposed) {
                            listener.onInventoryFinished(finalResult, inventory);
                        }
                    }
                });
            }
        }).start();
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener)
            throws BillingException {
        startAsync("launchPurchaseFlow");
        try {
            Bundle buyIntent = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = buyIntent.getInt("RESPONSE_CODE");
            if (response != RESULT_OK) {
                // Released before the listener runs, so the listener may start another operation
                // from inside its callback.
                asyncOperation = null;
                listener.onPurchaseFinished(new ErrorInfo(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
            // Stored only once the buy intent is obtained; handleActivityResult matches on this
            // code and listener.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The result arrives in the Activity's onActivityResult, which must pass it to
            // handleActivityResult for the listener to be called and the slot released.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            asyncOperation = null;
            listener.onPurchaseFinished(new ErrorInfo(RESULT_ERROR, "Failed to send intent."), null);
        }
    }

    /** Returns whether the result belonged to the purchase flow; if so, its listener has been told. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or arriving when no purchase is pending, are left for
        // the caller to handle.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before any callback, so a second result with the same code is ignored and the
        // listener is called once.
        purchaseListener = null;
        asyncOperation = null;
        // A result with no Intent counts as an error; an Intent without RESPONSE_CODE counts as
        // success.
        int response = data == null ? RESULT_ERROR : data.getIntExtra("RESPONSE_CODE", RESULT_OK);
        if (resultCode != Activity.RESULT_OK || response != RESULT_OK) {
            // A cancelled or failed activity with a success response is reported as code 1;
            // otherwise the store's code is passed on. For example, RESULT_CANCELED with response
            // 0 gives 1, while RESULT_OK with response 7 gives 7.
            listener.onPurchaseFinished(new ErrorInfo(response == RESULT_OK ? 1 : response, "Purchase not completed."), null);
            return true;
        }
        if (!verify(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
            listener.onPurchaseFinished(new ErrorInfo(RESULT_VERIFICATION_FAILED, "Signature verification failed."), null);
            return true;
        }
        try {
            listener.onPurchaseFinished(new ErrorInfo(RESULT_OK, "Success"),
                    new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA")));
        } catch (JSONException | NullPointerException e) {
            listener.onPurchaseFinished(new ErrorInfo(RESULT_ERROR, "Failed to parse purchase data."), null);
        }
        return true;
    }
}
