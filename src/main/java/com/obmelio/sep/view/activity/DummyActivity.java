/*
 * Binds to ApplicationService with BIND_AUTO_CREATE, which creates the service if it is not
 * running, and then finishes right away. The binding lasts only from onCreate to onDestroy, and
 * onDestroy unbinds only when binding succeeded.
 */
package com.obmelio.sep.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.obmelio.sep.ApplicationService;

public class DummyActivity extends Activity {
	/**
	 * Records whether unbindService is owed; bindService's return value sets it, and later connect
	 * and disconnect callbacks update it.
	 */
	boolean bound = false;
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			bound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bound = false;
		}
	};

	/**
	 * On create.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bound = bindService(new Intent(this, ApplicationService.class), connection, Context.BIND_AUTO_CREATE);
		// finish comes straight after binding, so onDestroy soon follows and drops the binding.
		finish();
	}

	@Override
	protected void onDestroy() {
		if (bound) unbindService(connection);
		super.onDestroy();
	}
}
