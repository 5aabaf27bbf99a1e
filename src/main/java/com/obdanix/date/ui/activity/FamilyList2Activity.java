/*
 * Shows one family's profile and, below it, every active family, and lets the user apply to join
 * any of them. onCreate reads the familyId extra and connects two RecyclerViews to adapters over
 * the familyList and labels fields. It then starts two independent POST requests: loadFamilyDetail
 * fills the header views and tag labels, and loadFamilyList fills the family list. Each response
 * is handled inside runOnUiThread, and both lists are refilled in place with clear and addAll
 * followed by notifyDataSetChanged. Tapping a child view in a list row calls joinFamily with that
 * row's family id, and the server's answer is reported in a toast.
 */
package com.obdanix.date.ui.activity;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.FamilyLabelAdapter;
import com.obdanix.date.ui.adapter.FamilyListAdapter;
import com.obdanix.date.ui.entity.FamilyDetailBean;
import com.obdanix.date.ui.entity.FamilyListBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/****家族详情*****/
public class FamilyList2Activity extends AppCompatActivity {
    /**
     * Rows shown by listAdapter; loadFamilyList refills it and the child-click listener reads it
     * by position, so positions line up with what is on screen once the adapter has been notified.
     */
    private List<FamilyListBean.DataDTO> familyList= new ArrayList<>();
    /**
     * Tag strings shown three per row by labelAdapter, taken from the family's semicolon-separated
     * tags field.
     */
    private List<String> labels= new ArrayList<>();
    private FamilyListAdapter listAdapter;
    private FamilyLabelAdapter labelAdapter;
    /**
     * Set from the detail response as "(members/max)", e.g. memberNum 12 and maxMemberNum 50 give
     * "(12/50)".
     */
    private String memberCountText;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_familyNo)
    TextView tv_familyNo;
    @BindView(R.id.tv_familyCount)
    TextView tv_familyCount;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;
    @BindView(R.id.recycler_label)
    RecyclerView recycler_label;
    /**
     * Id of the family whose detail is shown, taken from the launching intent's "familyId" extra.
     */
    private String familyId="";
    private String familyName;
    /**
     * Bound by ButterKnife to the back view; finish closes this screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared secureWindow switch is on, FLAG_SECURE keeps this window out of
        // screenshots and off non-secure displays.
        if (ActivityUtils.secureWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        ActivityUtils.init(this);
        setContentView(R.layout.activity_family_list2);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null until this runs.
        ButterKnife.bind(this);
        // The launching intent must carry extras, since getExtras() is dereferenced without a
        // check.
        familyId=getIntent().getExtras().getString("familyId");
        listAdapter=new FamilyListAdapter(familyList);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.setAdapter(listAdapter);
        labelAdapter=new FamilyLabelAdapter(labels);
        recycler_label.setLayoutManager(new GridLayoutManager(this,3));
        recycler_label.setAdapter(labelAdapter);
        // Fires for clickable child views inside a row, not the whole row; position indexes
        // familyList.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              joinFamily(familyList.get(position).getFamilyId());
            }
        });
        // The two requests may finish in either order, which is harmless because each updates only
        // its own views and list.
        loadFamilyDetail(familyId);

        loadFamilyList();
    }
    /****查询家族详情*****/
    public void loadFamilyDetail(String familyId){
        // Request body: the family to look up plus the current user's id.
        HashMap<String, String> map=new HashMap<>();
        map.put("familyId",familyId);
        map.put("userid", ActivityUtils.getUserId(this));
        HttpClient.getInstance().post("https://server.example/chatserver/api/family/detailInfo",map,new HttpCallback() {
            @Override
            public void onSuccess(final String res) {
                // Views may only be changed on the main thread, so the response is handled there
                // whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        Log.e("createFamily:",res);
                        // A non-JSON response, a null bean or null data are dropped without any
                        // message, leaving the header as the layout shows it.
                        if(JsonUtils.isJson(res)){
                            FamilyDetailBean familyDetailBean=new Gson().fromJson(res, FamilyDetailBean.class);
                            if(familyDetailBean!=null){
                                if(familyDetailBean.getData()!=null){
                                    // Member count text, e.g. memberNum 12 becomes "12人".
                                    tv_familyCount.setText(familyDetailBean.getData().getMemberNum()+"人");
                                    memberCountText="("+familyDetailBean.getData().getMemberNum()+"/"+familyDetailBean.getData().getMaxMemberNum()+")";

                                    if(familyDetailBean.getData().getFamily()!=null){
                                        FamilyDetailBean.DataDTO.FamilyDTO familyDTO=familyDetailBean.getData().getFamily();
                                        tv_name.setText(familyDTO.getName());
                                        familyName=familyDTO.getName();
                                        ImageLoader.load(FamilyList2Activity.this,familyDTO.getAvatar(),img_photo);
                                        tv_familyNo.setText("家族号："+familyDTO.getFamilyId());
                                        tv_content.setText(familyDTO.getDescription());
                                        // Tags are split on semicolons, e.g. "music;games;" yields
                                        // two labels because String.split drops trailing empty
                                        // strings; a null or empty tags value leaves the previous
                                        // labels in place.
                                        if(!TextUtils.isEmpty(familyDTO.getTags())){
                                            labels.clear();
                                            labels.addAll(Arrays.asList(familyDTO.getTags().split(";")));
                                            labelAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            }
                        }

                    }
                });

            }

            // Failures are only logged; the header keeps whatever it showed.
            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);

            }
        });
    }

    /****查询所有家族列表*****/
    public void loadFamilyList(){
        HashMap<String, String> map=new HashMap<>();
        // status "1" is the only parameter sent with the list request.
        map.put("status","1");
        HttpClient.getInstance().post("https://server.example/chatserver/api/family/list",map,new HttpCallback() {
            @Override
            public void onSuccess(final String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("createFamily:",res);
                        if(JsonUtils.isJson(res)){
                            FamilyListBean familyListBean=new Gson().fromJson(res, FamilyListBean.class);
                            if(familyListBean!=null){
                                if(familyListBean.getData()!=null){
                                    // Clearing before adding replaces the rows instead of
                                    // appending, so repeated loads do not duplicate them.
                                    familyList.clear();
                                    familyList.addAll(familyListBean.getData());
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);

            }
        });
    }

    /****申请加入家族*****/
    public void joinFamily(String familyId){
        // Request body: the applying user's id and the family applied to.
        HashMap<String, String> map=new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        map.put("familyId",familyId);
        HttpClient.getInstance().post("https://server.example/chatserver/api/familyJoinInvite/joinApplication",map,new HttpCallback() {
            @Override
            public void onSuccess(final String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("familyJoin:",res);
                        if(JsonUtils.isJson(res)){
                            com.alibaba.fastjson.JSONObject jsonObject= JSON.parseObject(res);
                            // Result rule: a non-zero code with a non-empty message shows that
                            // message; any other combination, e.g. code 0, or code 3 with an empty
                            // message, shows the "submitted" notice.
                            int code=jsonObject.getInteger("code");
                            String message=jsonObject.getString("message");
                            if(code!=0&&!TextUtils.isEmpty(message)){
                                ToastUtils.showShort(message);
                            }else{
                                ToastUtils.showShort("家族申请已提交");
                            }

                        }
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                // Failures are only logged; the user sees no toast.
                Log.e("exception", msg);

            }
        });
    }
}
