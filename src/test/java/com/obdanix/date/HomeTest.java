package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.obdanix.date.config.CallConfig;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.fragment.DynamicFragment;
import com.obdanix.date.ui.fragment.ZimNavMessageFragment;
import com.obdanix.date.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void signIn() {
        Backend.start();
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userid", "10001");
    }

    @Test
    public void girlTabsLoadAndRowOpensAnchor() throws Exception {
        final ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        Wait.until(() -> FamilyTest.rows(home, R.id.recycler_girls) == 2);
        View first = FamilyTest.row(home, R.id.recycler_girls, 0);
        assertEquals("糖糖", FamilyTest.text(first, R.id.tv_name));
        assertEquals("22岁｜165cm｜单身", FamilyTest.text(first, R.id.tv_age));
        assertEquals(2, CallConfig.girlList.size());

        home.findViewById(R.id.tab_new).performClick();
        Wait.until(() -> "可可".equals(FamilyTest.text(FamilyTest.row(home, R.id.recycler_girls, 1), R.id.tv_name)));
        FamilyTest.row(home, R.id.recycler_girls, 0).performClick();
        Intent anchor = shadowOf(home).getNextStartedActivity();
        assertEquals("com.obdanix.date.ui.activity.AnchorDetailsActivity", anchor.getComponent().getClassName());
        assertEquals("30002", anchor.getStringExtra("userid"));
    }

    @Test
    public void noNetworkIsReported() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_network).getVisibility());
    }

    @Test
    public void bottomBarOpensTheFeedAndTheMessages() {
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        home.findViewById(R.id.nav_dynamic).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.page_fragment) instanceof DynamicFragment);
        assertEquals(View.GONE, home.findViewById(R.id.page_girls).getVisibility());
        home.findViewById(R.id.nav_message).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.page_fragment) instanceof ZimNavMessageFragment);
    }
}
