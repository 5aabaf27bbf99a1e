/*
 * Checks the family chief's review of join applications, with one made by the app and one already
 * in the backend data. Each choice is checked against the backend database and the RTM texts the
 * applicants receive.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdanix.date.ui.activity.FamilyRequestActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import io.agora.rtm.RtmClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FamilyRequestTest {

    @Test
    public void agreeNotifiesAndAddsMemberRefuseDoesNot() throws Exception {
        Backend.start();
        // 10001 applies to 星空家族; 阿明 (10002) has applied already (the seed)
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "10001");
        // The family page's join button files the application for 10001.
        Screens.family().findViewById(R.id.bt_join).performClick();
        Wait.until(() -> "家族申请已提交".equals(Wait.toast()));
        final List<String> received = new ArrayList<>();
        // Both applicants log in and record each text with its sender, so only the agreed one
        // should hear from the chief.
        for (String peer : new String[]{"10001", "10002"}) {
            RtmClient.createInstance(null, "date", (message, from) -> received.add(from + ":" + message.getText()))
                    .login(null, peer, null);
        }
        // the chief reviews them
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "20001");
        FamilyRequestActivity activity = Screens.entry("入族申请", FamilyRequestActivity.class);
        assertEquals(2, Screens.rows(activity, R.id.recycler_family));
        assertEquals("阿明", Screens.text(Screens.row(activity, R.id.recycler_family, 0), R.id.tv_name));

        // Agreeing removes the row, sends one text from 20001 to that applicant and adds 10002 to
        // the first family.
        Screens.row(activity, R.id.recycler_family, 0).findViewById(R.id.bt_agree).performClick();
        Wait.until(() -> Screens.rows(activity, R.id.recycler_family) == 1 && received.size() == 1);
        assertTrue(received.get(0), received.get(0).startsWith("20001:") && received.get(0).contains("同意加入"));
        assertTrue(Backend.db().getJSONArray("families").getJSONObject(0).toJSONString().contains("10002"));

        // Refusing removes the row and sets the application state to 2, but sends nothing, so
        // received stays at one.
        Screens.row(activity, R.id.recycler_family, 0).findViewById(R.id.bt_refuse).performClick();
        Wait.until(() -> Screens.rows(activity, R.id.recycler_family) == 0);
        assertEquals(2, Backend.find(Backend.db(), "applications", "userid", "10001").getIntValue("state"));
        assertEquals(1, received.size());
    }
}
