/*
 * Shows a family's members in a five-column grid together with a "(members/max)" count. The
 * members come from one of two sources: a JSON array passed in the "data" extra and parsed
 * straight into memberList, or, when that extra is empty, a detail request made by
 * loadFamilyDetail. The "count" extra fills the count label up front, and a detail response
 * overwrites it. On either path memberList is refilled in place and the adapter is then notified.
 */
package com.obdanix.date.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.FamilyMemberAdapter;
import com.obdanix.date.ui.entity.FamilyDetailBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/****家族成员列表*****/
public class FamilyMemberActivity extends AppCompatActivity {
    /**
     * Members shown by memberAdapter, filled once, either from the intent or from the detail
     * response.
     */
    private List<FamilyDetailBean.DataDTO.FamilyUserDTOsDTO> memberList= new ArrayList<>();

    private FamilyMemberAdapter memberAdapter;

    @BindView(R.id.recycler_member)
    RecyclerView recycler_member;
    @BindView(R.id.tv_familymember)
    TextView tv_familymember;
    /**
     * Family to query when no member data was passed in; taken from the "familyId" extra.
     */
    private String familyId="";
    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When secureWindow is on, FLAG_SECURE keeps the window out of screenshots and off
        // non-secure displays.
        if (ActivityUtils.secureWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        ActivityUtils.init(this);
        setContentView(R.layout.activity_family_member);
        ButterKnife.bind(this);
        // The launching intent must carry extras, since getExtras() is dereferenced without a
        // check; familyId is needed only when "data" is absent.
        familyId=getIntent().getExtras().getString("familyId");
        String count=getIntent().getExtras().getString("count");
        // An empty or missing count leaves the label's layout text.
        if(!TextUtils.isEmpty(count)){
            tv_familymember.setText(count);
        }
        memberAdapter=new FamilyMemberAdapter(memberList);
        recycler_member.setLayoutManager(new GridLayoutManager(this,5));
        recycler_member.setAdapter(memberAdapter);
        // Expected to be a JSON array of member objects; when present it replaces the network
        // request.
        String data=getIntent().getExtras().getString("data");
        // Any exception here, e.g. malformed JSON in "data", is swallowed, so the grid stays empty
        // and no detail request is made in its place.
        try {
            if(!TextUtils.isEmpty(data)){
                List<FamilyDetailBean.DataDTO.FamilyUserDTOsDTO> datalist = new Gson().fromJson(data,
                        new TypeToken<List<FamilyDetailBean.DataDTO.FamilyUserDTOsDTO>>() {}.getType());
                memberList.clear();
                memberList.addAll(datalist);
                memberAdapter.notifyDataSetChanged();
            }else {
                // Reached only when no member data came with the intent.
                loadFamilyDetail(familyId);
            }
        } catch (Exception ignored) {

        }

    }

    /****查询家族详情*****/
    public void loadFamilyDetail(String familyId){
        HashMap<String, String> map=new HashMap<>();
        map.put("familyId",familyId);
        map.put("userid", ActivityUtils.getUserId(this));
        // Same detail request as the profile screen: familyId plus the current user's id.
        HttpClient.getInstance().post("http://server.example/chatserver/api/family/detailInfo",map,new HttpCallback() {
            @Override
            public void onSuccess(final String res) {
                // Views are changed only on the main thread, whatever thread the callback uses.
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        Log.e("createFamily:",res);
                        if(JsonUtils.isJson(res)){
                            FamilyDetailBean familyDetailBean=new Gson().fromJson(res, FamilyDetailBean.class);
                            if(familyDetailBean!=null){
                                if(familyDetailBean.getData()!=null){
                                    // Count label, e.g. memberNum 8 and maxMemberNum 20 give
                                    // "(8/20)", replacing any count passed in.
                                    tv_familymember.setText("("+familyDetailBean.getData().getMemberNum()+"/"+familyDetailBean.getData().getMaxMemberNum()+")");

                                    // A null member list leaves the grid as it was, while the
                                    // count label is still updated.
                                    if(familyDetailBean.getData().getFamilyUserDTOs()!=null){
                                        memberList.clear();
                                        memberList.addAll(familyDetailBean.getData().getFamilyUserDTOs());
                                        memberAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                // Failures are only logged; the grid stays empty.
                Log.e("exception", msg);

            }
        });
    }
}
