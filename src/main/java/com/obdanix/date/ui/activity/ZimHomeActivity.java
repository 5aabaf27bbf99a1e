/*
 * Entry screen of the app, shown when a user id is stored. It builds a page of buttons from three
 * parallel arrays and a girl list fed by ZimZimGirlModelImplZim. A bottom bar switches between
 * that list, the buttons, and a fragment container that holds the feed or the messages. Tapping a
 * girl opens her details, and her hello icon greets once and then opens the chat. Two of the entry
 * buttons fetch data before their screen starts. The girls list is shared by the adapter and the
 * click handlers, so adapter positions index it directly.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdanix.date.R;
import com.obdanix.date.callback.DataCallback;
import com.obdanix.date.config.CallConfig;
import com.obdanix.date.config.ChatConfig;
import com.obdanix.date.model.entity.ZimGirlData;
import com.obdanix.date.model.impl.ZimZimGirlModelImplZim;
import com.obdanix.date.ui.adapter.VideoHomeAdapter;
import com.obdanix.date.ui.entity.ZimGirlBean;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.fragment.DynamicFragment;
import com.obdanix.date.ui.fragment.ZimNavMessageFragment;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.CallInviter;
import com.obdanix.date.utils.EventReporter;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's home: the girl list (tabs 推荐/同城/新人), the feed, the messages, and a page of entries to the screens that nothing
 * else starts, switched by the bottom bar. With no user stored it starts the registration flow instead.
 */
public class ZimHomeActivity extends AppCompatActivity {

    /**
     * ENTRY_NAMES, ENTRY_SCREENS and ENTRY_TYPES are read at the same index i, so an entry added
     * to one must go at the same place in the other two. A shorter array throws
     * ArrayIndexOutOfBoundsException while onCreate builds the buttons. Screens that repeat differ
     * only by their type extra: index 12 opens ZimCommonActivity2 with type 粉丝, and index 13 opens
     * it with 被喜欢.
     */
    static final String[] ENTRY_NAMES = {"设置", "家族", "选择器示例", "关心的问题", "客服", "聊天室", "搭讪话题", "亲密度等级", "亲密度",
            "发起聊天", "黑名单", "抢聊", "粉丝", "被喜欢", "谁看过我", "视频速配", "同城速配", "家族设置", "入族申请", "举报家族", "家族详情", "相亲"};
    static final Class<?>[] ENTRY_SCREENS = {InfoManagerActivity.class, FamilyListActivity.class, WheelPickerExampleActivity.class, ZimCareQuestionActivity.class,
            ZimServiceActivity.class, ZimChatHouseActivity.class, TopicActivity.class, IntimateActivity.class,
            ZimIntimacyActivity.class, ZimSelectionActivity.class, ZimBlackListActivity.class, ZimGrabChatActivity.class,
            ZimCommonActivity2.class, ZimCommonActivity2.class, ZimCommonActivity2.class, TiyanActivity3.class, TiyanActivity3.class,
            FamilySetActivity.class, FamilyRequestActivity.class, ZimReportFamilyActivity.class, FamilyList2Activity.class, ZimAllBlindDateActivity.class};
    /** The "type" extra an entry's screen needs, or null. */
    static final String[] ENTRY_TYPES = {null, null, null, null, null, null, null, null, null,
            null, null, null, "粉丝", "被喜欢", "谁看过我", "video", "city", null, null, null, null, null};
    /** The list of blind-date requests; its path is assumed. */
    private static final String BLIND_DATE_URL = "http://api.server.example/chatserver/api/blindDate/list";
    private static final String APPROVAL_LIST_URL = "http://app-server.example/chatserver/api/familyJoinInvite/approvalList";
    /**
     * Tab ids in the order of the type numbers: index i sends type i + 1, and loadGirls highlights
     * index type - 1.
     */
    private static final int[] TABS = {R.id.tab_recommend, R.id.tab_city, R.id.tab_new};

    /**
     * The adapter is handed this list itself, so it is cleared and refilled in place rather than
     * replaced. The click handlers index it by adapter position.
     */
    private final List<ZimGirlBean> girls = new ArrayList<>();
    private VideoHomeAdapter girlAdapter;
    private ZimZimGirlModelImplZim girlModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityUtils.getUserId(this).isEmpty()) {
            // no user stored yet: registration first, its end comes back here
            startActivity(new Intent(this, ZimBindPhoneActivity.class));
            // finish alone does not end onCreate. The return keeps the code below from running
            // without a layout set.
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        ActivityUtils.init(this);
        // signed in to messaging, so that messages for chats that are not open arrive and are counted
        ZimChatApplication.getInstance().getChatManager().init();
        LinearLayout entries = findViewById(R.id.entries);
        // Adds one Button per entry to the entries layout. screen and type are copied into finals,
        // so each listener keeps the values of its own index.
        for (int i = 0; i < ENTRY_NAMES.length; i++) {
            final Class<?> screen = ENTRY_SCREENS[i];
            final String type = ENTRY_TYPES[i];
            Button entry = new Button(this);
            entry.setText(ENTRY_NAMES[i]);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the family screens are the user's own family's, the one its detail last answered
                    Intent intent = new Intent(ZimHomeActivity.this, screen).putExtra("type", type)
                            .putExtra("familyId", SpUtils.getString(ZimHomeActivity.this, "familyId", ""));
                    // These two screens show data their opener fetched, so they start only after
                    // fetchAndOpen's request answers. Every other entry starts at once.
                    if (screen == FamilyRequestActivity.class || screen == ZimAllBlindDateActivity.class) {
                        fetchAndOpen(intent);
                    } else {
                        startActivity(intent);
                    }
                }
            });
            entries.addView(entry);
        }
        initGirlList();
        View.OnClickListener nav = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(v.getId());
            }
        };
        // All four bottom-bar items share one listener, and showPage picks the page from the id of
        // the tapped view.
        for (int id : new int[]{R.id.nav_girls, R.id.nav_dynamic, R.id.nav_message, R.id.nav_entries}) {
            findViewById(id).setOnClickListener(nav);
        }
    }

    private void initGirlList() {
        girlModel = new ZimZimGirlModelImplZim(this);
        girlAdapter = new VideoHomeAdapter(R.layout.item_video_home, girls);
        RecyclerView list = findViewById(R.id.recycler_girls);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(girlAdapter);
        girlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ZimHomeActivity.this, AnchorDetailsActivity.class);
                intent.putExtra("userid", "" + girls.get(position).getUserid());
                startActivity(intent);
            }
        });
        girlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sayHi(girls.get(position), position);
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            // Tab 0 loads type 1, tab 1 loads type 2, and so on.
            final int type = i + 1;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadGirls(type);
                }
            });
        }
        // The list starts on tab 1, with that tab highlighted.
        loadGirls(1);
    }

    /** Loads a tab of the girl list: 1 推荐, 2 同城, 3 新人. */
    private void loadGirls(int type) {
        // Only the tab at index type - 1 gets colorPrimary. For example, type 2 colors TABS[1]
        // (tab_city), and the other two tabs get text_main.
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(i == type - 1 ? R.color.colorPrimary : R.color.text_main));
        }
        // The offline notice is hidden before each request and shown again only by
        // onNetworkUnavailable.
        findViewById(R.id.tv_network).setVisibility(View.GONE);
        girlModel.load(new DataCallback<ZimGirlData>() {
            @Override
            public void onSuccess(ZimGirlData data) {
                // The whole list is replaced by the answer and nothing is appended, so each tab
                // tap shows only that tab's result.
                girls.clear();
                girls.addAll(data.getData());
                girlAdapter.notifyDataSetChanged();
                // CallConfig.girlList gets its own copy, so a later clear of girls does not empty
                // it.
                CallConfig.girlList = new ArrayList<>(data.getData());
            }

            @Override
            public void onNetworkUnavailable() {
                findViewById(R.id.tv_network).setVisibility(View.VISIBLE);
            }
        }, this, type, 1, 20);
    }

    /** The hello icon, as on the anchor's screen: the first tap greets her, later taps open the chat. */
    private void sayHi(ZimGirlBean girl, int position) {
        // The greeted flag is stored per girl under hi_ plus her user id. It survives restarts, so
        // a second tap takes the else branch.
        if (!SpUtils.getBoolean(this, "hi_" + girl.getUserid(), false)) {
            ActivityUtils.showToast(this, getString(R.string.hai_success));
            SpUtils.putBoolean(this, "hi_" + girl.getUserid(), true);
            // Video anchors get only a call invitation. Other anchors get an invitation that
            // carries ChatConfig's hi text, and that text is also reported to EventReporter with
            // both user ids.
            if ("video".equals(girl.getAnchorType())) {
                new CallInviter(this).invite(false, girl.getUserid(), girl.getName(), girl.getPhotoUrl());
            } else {
                String hi = ChatConfig.getHiMessage();
                new CallInviter(this).inviteWithHi(false, girl.getUserid(), girl.getName(), girl.getPhotoUrl(), hi);
                EventReporter.report(this, hi, ActivityUtils.getUserId(this), girl.getUserid() + "");
            }
            // Redraws only the tapped row after the flag is set.
            girlAdapter.notifyItemChanged(position);
        } else {
            // chatMode true makes ZimMessageActivity run a 1:1 chat rather than join a channel.
            // friendId must be numeric for that screen's stored-message lookup.
            Intent intent = new Intent(this, ZimMessageActivity.class);
            intent.putExtra("friendId", girl.getUserid() + "");
            intent.putExtra("chatMode", true);
            intent.putExtra("targetName", girl.getName());
            intent.putExtra("userId", girl.getUserid() + "");
            intent.putExtra("photoUrl", girl.getPhotoUrl());
            startActivity(intent);
        }
    }

    /**
     * Screens that show what their opener fetched: the join requests the user reviews (the approvalList answer, as
     * "data"), and the blind-date requests, stored where their list reads them under the user's name.
     */
    private void fetchAndOpen(final Intent intent) {
        // The screen is told apart by the class name of the intent's component. The intent must
        // therefore name an explicit class, as onCreate does; otherwise getComponent is null.
        final boolean blindDates = intent.getComponent().getClassName().equals(ZimAllBlindDateActivity.class.getName());
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        // Both requests send only the stored user id, as userid. The screen decides which URL is
        // used.
        HttpClient.getInstance().get(blindDates ? BLIND_DATE_URL : APPROVAL_LIST_URL, map, new HttpCallback() {
            @Override
            public void onSuccess(final String res) {
                // The answer is handled inside runOnUiThread, so writing preferences and starting
                // the screen both happen on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!blindDates) {
                            // Join requests pass the raw answer text as data, without checking
                            // that it is JSON.
                            startActivity(intent.putExtra("data", res));
                        } else if (JsonUtils.isJson(res)) {
                            String name = ActivityUtils.getUserName(ZimHomeActivity.this);
                            JSONArray requests = JSON.parseObject(res).getJSONArray("data");
                            // The whole data array is stored under the user's name followed by
                            // AppQuery, so name x gives the key xAppQuery. Each request's fields
                            // are stored under a key made from its name and createTime: name a
                            // with createTime b gives content_a_b, timea_b and location_a_b.
                            SpUtils.putString(ZimHomeActivity.this, name + "AppQuery", requests.toJSONString());
                            for (int i = 0; i < requests.size(); i++) {
                                JSONObject request = requests.getJSONObject(i);
                                String key = request.getString("name") + "_" + request.getString("createTime");
                                SpUtils.putString(ZimHomeActivity.this, "content_" + key, request.getString("content"));
                                SpUtils.putString(ZimHomeActivity.this, "time" + key, request.getString("time"));
                                SpUtils.putString(ZimHomeActivity.this, "location_" + key, request.getString("location"));
                            }
                            // The screen starts only after every value has been written, and it
                            // carries the user's name as the name extra.
                            startActivity(intent.putExtra("name", name));
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                Log.e("ZimHomeActivity", msg);
            }
        });
    }

    /**
     * Makes exactly one of the three page containers visible for the tapped nav id. The feed and
     * the messages share page_fragment.
     */
    private void showPage(int nav) {
        findViewById(R.id.page_girls).setVisibility(nav == R.id.nav_girls ? View.VISIBLE : View.GONE);
        findViewById(R.id.page_entries).setVisibility(nav == R.id.nav_entries ? View.VISIBLE : View.GONE);
        findViewById(R.id.page_fragment).setVisibility(nav == R.id.nav_dynamic || nav == R.id.nav_message ? View.VISIBLE : View.GONE);
        // The current fragment is replaced only when it is not already of the wanted type, so
        // tapping the page that is showing keeps its state. commitNow applies the change before
        // returning.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.page_fragment);
        if (nav == R.id.nav_dynamic && !(page instanceof DynamicFragment)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.page_fragment, DynamicFragment.newInstance()).commitNow();
        } else if (nav == R.id.nav_message && !(page instanceof ZimNavMessageFragment)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.page_fragment, new ZimNavMessageFragment()).commitNow();
        }
    }
}
