/*
 * Robolectric tests of how the app starts. The first test starts the backend and drives
 * LoadingActivity, advancing the main looper's clock two seconds before it hands over to
 * LoginActivity. The second stores a registered user, so LoginActivity moves straight on to
 * MainActivity, whose fragment manager must hold the four tab fragments. Each next screen is read
 * from the intent the shadow recorded, then built by the test.
 */
package com.mivavel;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.mivavel.activity.LoadingActivity;
import com.mivavel.activity.MainActivity;
import com.mivavel.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the app starts at the launcher's LoadingActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensLoginAfterTwoSeconds() throws Exception {
        TestSupport.startBackend();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Nothing may start before the delay has run, so a hand-over that happens at once fails
        // here.
        assertNull(shadowOf(loading).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // With no stored user, the login screen must stay where it is.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedUserGoesOnToMainWithFourTabs() throws Exception {
        TestSupport.loggedIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> fragments = new ArrayList<>();
        // Simple class names are collected so that containsAll passes even if extra fragments are
        // present.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            fragments.add(fragment.getClass().getSimpleName());
        }
        assertTrue(fragments.containsAll(Arrays.asList("MyClientfragment", "CharacterFragment",
                "SalesdiaryFragment", "RemindMeFragment")));
    }
}
