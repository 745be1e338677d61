/*
 * Firebase transaction handler that raises or lowers a numeric counter by one, with decrements
 * stopping at zero. Errors reported on completion are only logged.
 */
package com.obmelio.data;

import com.obmelio.util.Logger;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class CounterTransactionHandler implements Transaction.Handler {

    private boolean increment;

    public CounterTransactionHandler(boolean increment) {
        this.increment = increment;
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        Long amount = 0L;
        if (increment) {
            if (mutableData.getValue() == null) {
                // When incrementing, a missing counter starts at 1.
                mutableData.setValue(1);
            } else {
                amount = (Long) mutableData.getValue();
                amount += 1;
                mutableData.setValue(amount);
            }

        } else if (mutableData.getValue() != null && (Long) mutableData.getValue() > 0) {
            amount = (Long) mutableData.getValue();
            amount -= 1;
            mutableData.setValue(amount);
        }
        // Success is returned even when nothing changed, so the handler never aborts the
        // transaction.
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
        if (databaseError != null)
            Logger.logDatabaseError(databaseError);
    }
}
