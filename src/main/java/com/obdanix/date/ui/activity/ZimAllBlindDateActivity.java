/*
 * Lists blind-date posts stored locally under a group name taken from the intent, and lets the
 * user answer a post or open its details. onCreate builds the RecyclerView adapter over
 * peopleList, then loadData fills that same list from shared preferences and notifies the adapter.
 * The click listener reads rows by position from peopleList; answering records a per-post flag,
 * sends a chat message and appends the row to the stored chat list through saveChatEntity.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdanix.date.R;
import com.obdanix.date.config.ChatConfig;
import com.obdanix.date.model.entity.ZimAnchorWrapper;
import com.obdanix.date.ui.adapter.ZimChatPeopleFragmentAdapter;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.entity.ZimChatPeopleEntity;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ZimAllBlindDateActivity extends AppCompatActivity {

    private ZimChatPeopleFragmentAdapter adapter;

    /**
     * Raw entries parsed in loadData; entries without stored content are removed from it as rows
     * are built.
     */
    List<ZimAnchorWrapper.AppQueryListEntity.DataBean> appQueryList = new ArrayList<>();
    /**
     * Handed to the adapter by reference, so loadData adds rows here and then only has to notify
     * the adapter.
     */
    List<ZimChatPeopleEntity> peopleList = new ArrayList<ZimChatPeopleEntity>();

    @BindView(R.id.allBinDingRv)
    RecyclerView rv;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_all_blind_date);
        ButterKnife.bind(this);
        // Must run before loadData, which calls notifyDataSetChanged on the adapter created here.
        initRecycler();
        loadData();
        initBackButton();
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZimChatApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new ZimChatPeopleFragmentAdapter(peopleList);
        rv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A post can be answered once: the flag key is "answer_" followed by the user id
                // and create time with no separator, and it is stored on the first answer.
                if (view.getId() == R.id.btnMyCommissioned) {
                    boolean answered = SpUtils.getBoolean(ZimChatApplication.getInstance(), "answer_" +
                            peopleList.get(position).getUserid() + peopleList.get(position).getCreateTime(), false);
                    if (!answered) {
                        // Marks the row as clicked; notifyDataSetChanged below redraws it.
                        peopleList.get(position).setBtnClick(true);
                        ActivityUtils.showToast(ZimChatApplication.getInstance(), "应约成功, 请耐心等待回复!");
                        SpUtils.putBoolean(ZimChatApplication.getInstance(), "answer_" + peopleList.get(position).getUserid()
                                + peopleList.get(position).getCreateTime(), true);
                        // Sends from ChatConfig's user id to the row's user id, passing the stored
                        // user name.
                        ActivityUtils.sendChatMessage(ZimChatApplication.getInstance(), ChatConfig.getUserId(),
                                "" + peopleList.get(position).getUserid(),
                                ActivityUtils.getUserName(ZimChatApplication.getInstance()), true);
                        // Appends the answered row to the saved chat list.
                        saveChatEntity(peopleList.get(position));
                        adapter.notifyDataSetChanged();
                    } else {
                        ActivityUtils.showToast(ZimChatApplication.getInstance(), " 您已应约过此次约会,不能再次应约");
                    }

                } else if (view.getId() == R.id.llayout) {
                    Intent intent = new Intent(ZimAllBlindDateActivity.this, ZimChatPeopleDetailActivity.class);
                    intent.putExtra("detailList", peopleList.get(position));
                    startActivity(intent);
                } else if (view.getId() == R.id.ivHeadPhoto) {
                    // Ids above 1000000 also pass the row's photo URL; for example, 1000001 gets
                    // photoUrl while 1000000 takes the else branch without it. Both branches send
                    // the same other extras.
                    if (peopleList.get(position).getUserid() > 1000000) {
                        Intent intent = new Intent(ZimAllBlindDateActivity.this, AnchorDetailsActivity.class);
                        intent.putExtra("userid", peopleList.get(position).getUserid() + "");
                        intent.putExtra("name", peopleList.get(position).getName());
                        intent.putExtra("chatDataDetail", peopleList.get(position).getTime());
                        intent.putExtra("chatDataAddress", peopleList.get(position).getAddress());
                        intent.putExtra("anchorType", "voice");
                        intent.putExtra("chatData", peopleList.get(position));
                        intent.putExtra("photoUrl", peopleList.get(position).getPhoto());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ZimAllBlindDateActivity.this, AnchorDetailsActivity.class);
                        intent.putExtra("userid", peopleList.get(position).getUserid() + "");
                        intent.putExtra("name", peopleList.get(position).getName());
                        intent.putExtra("chatDataDetail", peopleList.get(position).getTime());
                        intent.putExtra("chatDataAddress", peopleList.get(position).getAddress());
                        intent.putExtra("anchorType", "voice");
                        intent.putExtra("chatData", peopleList.get(position));
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initBackButton() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the JSON array stored under "ChatListData", appends the entity and writes the whole
     * array back; an empty or absent value starts a new list. Nothing here checks whether the
     * entity is already stored; on this screen the answered flag in the click handler keeps one
     * post from being added twice.
     */
    public void saveChatEntity(ZimChatPeopleEntity entity) {
        String json = SpUtils.getString(this, "ChatListData", "");
        List<ZimChatPeopleEntity> datas;
        if (!TextUtils.isEmpty(json)) {
            datas = JSON.parseArray(json, ZimChatPeopleEntity.class);
            datas.add(entity);
        } else {
            datas = new ArrayList<>();
            datas.add(entity);
        }
        SpUtils.putString(this, "ChatListData", JSON.toJSONString(datas));
    }


    /**
     * The intent's "name" extra selects the preferences key name + "AppQuery", which holds a JSON
     * array of entries; the null check covers an absent value.
     */
    public void loadData() {
        Intent intent = getIntent();
        // Computed once, so every entry without its own "AA_list" value gets the same default.
        String randomAAList = ActivityUtils.getRandomAaList();
        String name = intent.getStringExtra("name");
        String value = SpUtils.getString(this, name + "AppQuery", "");
        appQueryList = JSON.parseArray(value, ZimAnchorWrapper.AppQueryListEntity.DataBean.class);
        if (appQueryList != null && appQueryList.size() > 0) {
            for (int i = 0; i < appQueryList.size(); i++) {
                // Entries with no stored "content_<name>_<createTime>" text are dropped, and i--
                // undoes the loop step so the element shifted into slot i is checked. For [A, B,
                // C] with B lacking content, B is removed at i = 1 and C, now at index 1, is read
                // next.
                if (TextUtils.isEmpty(SpUtils.getString(this, "content_" + appQueryList.get(i).getName()
                        + "_" + appQueryList.get(i).getCreateTime(), ""))) {
                    appQueryList.remove(i);
                    i--;
                } else {
                    ZimChatPeopleEntity zimChatPeopleEntity = new ZimChatPeopleEntity();
                    zimChatPeopleEntity.setCreateTime(appQueryList.get(i).getCreateTime());
                    zimChatPeopleEntity.setName(appQueryList.get(i).getName());
                    zimChatPeopleEntity.setLabel(appQueryList.get(i).getLabel());
                    zimChatPeopleEntity.setPhoto(appQueryList.get(i).getPhoto());
                    zimChatPeopleEntity.setUserid(appQueryList.get(i).getUserid());
                    zimChatPeopleEntity.setMaxTax(appQueryList.get(i).getMaxTax());
                    zimChatPeopleEntity.setMaxComment(appQueryList.get(i).getMaxComment());
                    zimChatPeopleEntity.setMaxLooked(appQueryList.get(i).getLooked());
                    zimChatPeopleEntity.setComment(appQueryList.get(i).getComment());
                    zimChatPeopleEntity.setTypeName(appQueryList.get(i).getTypeName());
                    zimChatPeopleEntity.setLooked(appQueryList.get(i).getLooked());
                    zimChatPeopleEntity.setTax(appQueryList.get(i).getTax());
                    zimChatPeopleEntity.setContent(SpUtils.getString(this, "content_" + appQueryList.get(i).getName()
                            + "_" + appQueryList.get(i).getCreateTime(), ""));
                    // Type defaults to 0 and time to an empty string when not stored; the time key
                    // is "time" followed directly by the name.
                    zimChatPeopleEntity.setType(SpUtils.getInt(this, "type_" + appQueryList.get(i).getName()
                            + "_" + appQueryList.get(i).getCreateTime(), 0));
                    zimChatPeopleEntity.setTime(SpUtils.getString(this, "time" + appQueryList.get(i).getName()
                            + "_" + appQueryList.get(i).getCreateTime(), ""));
                    // Address prefers the "location_" key, falls back to the "address" key, then
                    // to an empty string.
                    zimChatPeopleEntity.setAddress(SpUtils.getString(ZimChatApplication.getInstance(), "location_"
                            + appQueryList.get(i).getName() + "_" + appQueryList.get(i).getCreateTime(),
                            SpUtils.getString(ZimChatApplication.getInstance(), "address" + appQueryList.get(i).getName()
                                    + "_" + appQueryList.get(i).getCreateTime(), "")));
                    zimChatPeopleEntity.setForMoney(SpUtils.getString(ZimChatApplication.getInstance(), "AA_list"
                            + appQueryList.get(i).getName() + "_" + appQueryList.get(i).getCreateTime(), randomAAList));
                    peopleList.add(zimChatPeopleEntity);
                }
            }
            // Runs only when the parsed list was non-empty; rows exist only for entries that kept
            // their content.
            adapter.notifyDataSetChanged();
        }
    }

}
