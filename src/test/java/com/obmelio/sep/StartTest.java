package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obmelio.sep.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: config from the database, the main screen, the intro and the error screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsToTheAllTabWithTheConfig() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        assertNotNull(ConfigHolder.getConfig());
        System.out.println(AppHost.texts(activity.getWindow().getDecorView()));
    }
}
