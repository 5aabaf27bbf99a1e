/*
 * Shows one family's details and lets the user either join it or open its chat. onCreate reads
 * familyId from the intent extras, binds the views, attaches the member and tag adapters to lists
 * the activity owns, and then calls loadFamilyDetail. That request's response fills the header
 * texts, refills both lists in place, and sets joined, familyName and memberCountText, which
 * onClick reads later. When joined is true the join button opens the family chat; otherwise it
 * calls joinFamily. When the response shows membership, keepMyFamily writes this family to
 * conversation 3 and to the saved preferences.
 */
package com.obdanix.date.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.db.ChatMessage;
import com.obdanix.date.ui.adapter.FamilyLabelAdapter;
import com.obdanix.date.ui.adapter.FamilyMemberAdapter;
import com.obdanix.date.ui.entity.FamilyDetailBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FamilyDetailActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind fills these fields in onCreate; they are null until then.
     */
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_familyCount)
    TextView tv_familyCount;
    @BindView(R.id.tv_familyNo)
    TextView tv_familyNo;
    @BindView(R.id.tv_familymember)
    TextView tv_familymember;
    @BindView(R.id.recycler_member)
    RecyclerView recycler_member;
    @BindView(R.id.recycler_label)
    RecyclerView recycler_label;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_showall)
    TextView tv_showall;
    @BindView(R.id.bt_join)
    TextView bt_join;

    /**
     * The adapters wrap memberList and labelList themselves. The lists are cleared and refilled in
     * place and never reassigned, so notifyDataSetChanged shows the new rows.
     */
    private FamilyMemberAdapter memberAdapter;
    private FamilyLabelAdapter labelAdapter;
    private String familyId = "";

    private List<FamilyDetailBean.DataDTO.FamilyUserDTOsDTO>memberList = new ArrayList<>();
    private List<String>labelList = new ArrayList<>();

    /**
     * Stays false until a detail response reports status 1 or 3, so tapping the join button before
     * that response arrives calls joinFamily.
     */
    private boolean joined = false;
    private String familyName = "";
    /**
     * Holds text such as (12/50) for 12 of 50 members and is passed to the member screen; it is
     * empty until the detail response arrives.
     */
    private String memberCountText = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityUtils.secureWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        ActivityUtils.init(this);
        setContentView(R.layout.activity_family_detail);
        // Binding must come after setContentView, because the bound views are found in the
        // inflated layout.
        ButterKnife.bind(this);
        Bundle bundle =  getIntent().getExtras();
        // The intent must carry extras. This value is used by onClick and by both requests.
        familyId = bundle.getString("familyId");
        memberAdapter = new FamilyMemberAdapter(memberList);
        // Lays the members out in five columns with vertical scrolling turned off, so the grid
        // never scrolls by itself.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_member.setLayoutManager(layoutManager);
        recycler_member.setAdapter(memberAdapter);

        labelAdapter = new FamilyLabelAdapter(labelList);
        recycler_label.setLayoutManager(new GridLayoutManager(this,3));
        recycler_label.setAdapter(labelAdapter);

        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Runs after both adapters are attached, so the notifyDataSetChanged calls in the response
        // reach lists that are already set up.
        loadFamilyDetail(familyId);
    }
    @OnClick({R.id.back,R.id.tv_showall,R.id.bt_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_showall:
                // The member list is passed as a Gson JSON string along with the count text; both
                // are empty if the detail response has not arrived yet.
                Intent intent = new Intent(FamilyDetailActivity.this,FamilyMemberActivity.class);
                intent.putExtra("familyId",familyId);
                intent.putExtra("data",new Gson().toJson(memberList));
                intent.putExtra("count",memberCountText);
                startActivity(intent);
                break;
            case R.id.bt_join:
                if (joined){
                    Intent chatIntent = new Intent(FamilyDetailActivity.this, ZimChatHouseMessageActivity.class);
                    // friendId 3 matches the conversation id that keepMyFamily writes for the
                    // family chat.
                    chatIntent.putExtra("friendId", "3");
                    chatIntent.putExtra("targetName", familyName);
                    startActivity(chatIntent);
                }else {
                    // Only submits an application and leaves joined unchanged, so the button keeps
                    // its apply text.
                    joinFamily(familyId);
                }

                break;


        }
    }
    /**
     * Posts familyId and the user id. On success the views and fields are filled on the UI thread;
     * on failure the message is only logged and the screen keeps its initial values.
     */
    public void loadFamilyDetail(String familyId){
        HashMap<String, String>map = new HashMap<>();
        map.put("familyId",familyId);
        map.put("userid", ActivityUtils.getUserId(this));
        HttpClient.getInstance().post("https://api.dating.example/chatserver/api/family/detailInfo", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                FamilyDetailActivity.this.runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        Log.e("createFamily:",res);
                        // A body that is not JSON, or that has no data, leaves the screen as it
                        // was.
                        if (!JsonUtils.isJson(res))return;
                        FamilyDetailBean familyDetailBean = new Gson().fromJson(res,FamilyDetailBean.class);
                        if (familyDetailBean == null||familyDetailBean.getData()==null)return;
                        // The count gets the 人 suffix, so a memberNum of 12 shows 12人.
                        tv_familyCount.setText(""+familyDetailBean.getData().getMemberNum() +"人");
                        tv_familymember.setText("("+familyDetailBean.getData().getMemberNum() +"/"+familyDetailBean.getData().getMaxMemberNum()+")");
                        memberCountText = "("+familyDetailBean.getData().getMemberNum() +"/"+familyDetailBean.getData().getMaxMemberNum()+")";
                        // Without a family object, the name, avatar, number, description, tags and
                        // familyName all keep their previous values.
                        if (familyDetailBean.getData().getFamily()!=null){
                            FamilyDetailBean.DataDTO.FamilyDTO familyDTO = familyDetailBean.getData().getFamily();
                            tv_name.setText(familyDTO.getName());
                            familyName = familyDTO.getName();
                            ImageLoader.load(FamilyDetailActivity.this,familyDTO.getAvatar(),img_photo);
                            tv_familyNo.setText("家族号：" +familyDTO.getFamilyId());
                            tv_content.setText(familyDTO.getDescription());
                            // Tags are split on ";". For example, "music;travel" becomes two
                            // labels, and a single tag without ";" one label.
                            if (!TextUtils.isEmpty(familyDTO.getTags())){
                                labelList.clear();
                                // String.split drops trailing empty strings, so music;travel;
                                // still gives two labels, and an empty tag string leaves the old
                                // labels in place.
                                labelList.addAll(Arrays.asList(familyDTO.getTags().split(";")));
                                labelAdapter.notifyDataSetChanged();
                            }
                        }
                        // status 1 or 3 means the user already belongs to this family
                        if (familyDetailBean.getData().getStatus()==1||familyDetailBean.getData().getStatus()==3){
                            bt_join.setText("进入我的家族");
                            joined = true;
                            // Runs on every load that reports membership, so the stored
                            // conversation and preferences follow the latest name and avatar.
                            keepMyFamily(familyDetailBean.getData().getFamily());
                        }else {
                            bt_join.setText("申请加入家族");
                            // Reset on each response that reports no membership, so a later load
                            // can switch the button back to apply.
                            joined = false;
                        }

                        // A null member list keeps the current rows; a non-null one replaces them,
                        // even when it is empty.
                        if (familyDetailBean.getData().getFamilyUserDTOs()!=null){
                            memberList.clear();
                            memberList.addAll(familyDetailBean.getData().getFamilyUserDTOs());
                            memberAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
            @Override
            public void onFailure(String msg) {
                Log.e("exception",msg);

            }
        });
    }

    /**
     * The user's own family: conversation 3 (the family chat's row, its last message kept) and the
     * preferences that quitting resets.
     */
    private void keepMyFamily(FamilyDetailBean.DataDTO.FamilyDTO family) {
        AppHelper conversationStore = AppHelper.getInstance(this);
        ChatMessage conversation = conversationStore.getConversation(3L);
        // A new row is made when none exists or the stored one is marked no_family. Only then is
        // its time set to now, so an existing family row keeps its time and its other fields.
        if (conversation == null || "no_family".equals(conversation.getFamilyStatus())) {
            conversation = new ChatMessage();
            conversation.setId(3L);
            conversation.setTime(String.valueOf(System.currentTimeMillis()));
        }
        // Name, photo and family status are overwritten on every call, for new and existing rows
        // alike.
        conversation.setName(family.getName());
        conversation.setPhoto(family.getAvatar());
        conversation.setFamilyStatus("family");
        conversationStore.saveConversation(conversation);
        SpUtils.putString(this, "familyId", family.getFamilyId());
        SpUtils.putString(this, "familyname", family.getName());
        SpUtils.putString(this, "familyphoto", family.getAvatar());
    }

    /**
     * Posts the user id and familyId as a join application; the user learns the outcome only from
     * a toast.
     */
    public void joinFamily(String familyId){
        HashMap<String, String>map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        map.put("familyId",familyId);
        HttpClient.getInstance().post("https://api.dating.example/chatserver/api/familyJoinInvite/joinApplication", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                FamilyDetailActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("familyJoin:",res);
                        if (!JsonUtils.isJson(res))return;
                        JSONObject jsonObject = JSON.parseObject(res);
                        int code = jsonObject.getInteger("code");
                        String message = jsonObject.getString("message");
                        // Code 0 or an empty message counts as submitted; otherwise the server's
                        // message is shown. For example, code 2 with message X shows X, while code
                        // 2 with no message shows the submitted toast.
                        if (code==0||TextUtils.isEmpty(message)){
                            ToastUtils.showShort("家族申请已提交");
                        }else {
                            ToastUtils.showShort(message);
                        }
                    }
                });

            }
            @Override
            public void onFailure(String msg) {
                // Failures are only logged, and the user sees no toast.
                Log.e("exception",msg);

            }
        });
    }
}
