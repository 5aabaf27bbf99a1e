package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obdanix.date.ui.activity.FamilyRequestActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import io.agora.rtm.RtmClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FamilyRequestTest {

    @Test
    public void agreeNotifiesAndAddsMemberRefuseDoesNot() throws Exception {
        Backend.start();
        JSONArray applications = Backend.db().getJSONArray("applications");
        applications.add(JSON.parseObject("{id:1,familyId:'301',userid:'10001',state:0}"));
        applications.add(JSON.parseObject("{id:2,familyId:'301',userid:'10002',state:0}"));
        final List<String> received = new ArrayList<>();
        for (String peer : new String[]{"10001", "10002"}) {
            RtmClient.createInstance(null, "date", (message, from) -> received.add(from + ":" + message.getText()))
                    .login(null, peer, null);
        }
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", "20001");
        ZimChatApplication.getInstance().getChatManager().init();
        String data = "{data:[{id:'1',userid:'10001',nickName:'小林',sex:'1'},{id:'2',userid:'10002',nickName:'阿明',sex:'1'}]}";
        Intent intent = new Intent(ZimChatApplication.getInstance(), FamilyRequestActivity.class).putExtra("data", data);
        FamilyRequestActivity activity = Robolectric.buildActivity(FamilyRequestActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_family);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_agree).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 1 && received.size() == 1);
        assertTrue(received.get(0).startsWith("20001:") && received.get(0).contains("同意加入"));
        assertTrue(Backend.db().getJSONArray("families").getJSONObject(0).toJSONString().contains("10001"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_refuse).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, applications.getJSONObject(1).getIntValue("state"));
        assertEquals(1, received.size());
    }
}
