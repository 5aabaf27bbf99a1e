/*
 * Robolectric tests of the home screen cover the girl list and its tabs, the greeting icon, the
 * no-network banner, the bottom navigation and an entry that opens the matching screen. Before
 * each test, signIn calls Backend.start and then stores user 10001 under the shared-preferences
 * key "userid", so every screen built afterwards reads that user. Lists fill asynchronously, so
 * tests poll with Wait.until before reading rows through the Screens helpers. Screens that a tap
 * starts are not launched; their intents are read back from the activity's shadow.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.obdanix.date.config.CallConfig;
import com.obdanix.date.ui.activity.TiyanActivity3;
import com.obdanix.date.ui.activity.ZimHomeActivity;
import com.obdanix.date.ui.activity.ZimMessageActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.fragment.DynamicFragment;
import com.obdanix.date.ui.fragment.ZimNavMessageFragment;
import com.obdanix.date.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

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
        // The list loads asynchronously, so reading rows before the two expected entries arrive
        // would find an empty list.
        Wait.until(() -> Screens.rows(home, R.id.recycler_girls) == 2);
        View first = Screens.row(home, R.id.recycler_girls, 0);
        assertEquals("糖糖", Screens.text(first, R.id.tv_name));
        assertEquals("22岁｜165cm｜单身", Screens.text(first, R.id.tv_age));
        // The loaded girls also go into the static CallConfig.girlList, which the grab tests in
        // MatchTest clear and refill themselves.
        assertEquals(2, CallConfig.girlList.size());

        home.findViewById(R.id.tab_new).performClick();
        // The row count stays 2 after the tab switch and cannot show that the tab changed, so the
        // wait is on the second row's name becoming 可可.
        Wait.until(() -> "可可".equals(Screens.text(Screens.row(home, R.id.recycler_girls, 1), R.id.tv_name)));
        Screens.row(home, R.id.recycler_girls, 0).performClick();
        // Robolectric records the started screen instead of running it; the userid extra 30002
        // belongs to the first row of the new tab.
        Intent anchor = shadowOf(home).getNextStartedActivity();
        assertEquals("com.obdanix.date.ui.activity.AnchorDetailsActivity", anchor.getComponent().getClassName());
        assertEquals("30002", anchor.getStringExtra("userid"));
    }

    @Test
    public void helloIconGreetsOnceThenOpensTheChat() throws Exception {
        ZimChatApplication app = ZimChatApplication.getInstance();
        final List<String> got = new ArrayList<>();
        // A second RTM client logged in as 30002 plays the girl and records each text sent to her.
        RtmClient girl = RtmClient.createInstance(app, "date", new RtmClientListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                got.add(message.getText());
            }
        });
        girl.login(null, "30002", null);
        // The app's chat manager is initialised before the home screen is built, so the greeting
        // sent from the list can go out through it.
        app.getChatManager().init();
        final ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        Wait.until(() -> Screens.rows(home, R.id.recycler_girls) == 2);
        Screens.row(home, R.id.recycler_girls, 1).findViewById(R.id.iv_chat).performClick();
        // The first tap sends one greeting and sets the preference hi_ plus the girl's id. The
        // second tap finds that flag and opens the chat with friendId 30002 instead of greeting
        // again.
        Wait.until(() -> got.size() == 1);
        assertTrue(SpUtils.getBoolean(app, "hi_30002", false));
        Screens.row(home, R.id.recycler_girls, 1).findViewById(R.id.iv_chat).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ZimMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("30002", chat.getStringExtra("friendId"));
    }

    @Test
    public void noNetworkIsReported() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection; the tv_network banner
        // must then be visible straight after setup.
        shadowOf(manager).setActiveNetworkInfo(null);
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_network).getVisibility());
    }

    @Test
    public void bottomBarOpensTheFeedAndTheMessages() {
        ZimHomeActivity home = Robolectric.setupActivity(ZimHomeActivity.class);
        home.findViewById(R.id.nav_dynamic).performClick();
        // The feed and message pages share the page_fragment container, and page_girls is hidden
        // while either is shown.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.page_fragment) instanceof DynamicFragment);
        assertEquals(View.GONE, home.findViewById(R.id.page_girls).getVisibility());
        home.findViewById(R.id.nav_message).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.page_fragment) instanceof ZimNavMessageFragment);
    }

    @Test
    public void entriesOpenTheirScreenWithItsType() throws Exception {
        // The entry labelled 视频速配 must start TiyanActivity3 with type "video", the same extra
        // MatchTest passes to that screen by hand.
        assertEquals("video", Screens.entry("视频速配", TiyanActivity3.class).getIntent().getStringExtra("type"));
    }
}
