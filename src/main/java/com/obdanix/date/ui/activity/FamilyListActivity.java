/*
 * Lists every family returned by the family list request and opens a family's detail screen when a
 * row is tapped. onCreate binds the views, attaches a FamilyListAdapter over the familyList field,
 * and then calls loadFamilyList. That method's response refills the list in place on the main
 * thread before notifying the adapter. The click listener reads familyList by position, so it
 * matches the rows shown once the adapter has been notified.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.FamilyListAdapter;
import com.obdanix.date.ui.entity.FamilyListBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/****家族列表*****/
public class FamilyListActivity extends AppCompatActivity {
    /**
     * Shared by the adapter, by the loader that refills it and by the click listener that reads it
     * by position.
     */
    private List<FamilyListBean.DataDTO> familyList= new ArrayList<>();
private FamilyListAdapter familyAdapter;
    @BindView(R.id.recycler_family)
    RecyclerView recycler_family;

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
        setContentView(R.layout.activity_family_list);
        // Must run after setContentView so recycler_family can be found in the inflated layout.
        ButterKnife.bind(this);

        familyAdapter=new FamilyListAdapter(familyList);
        recycler_family.setLayoutManager(new LinearLayoutManager(this));
        recycler_family.setAdapter(familyAdapter);
        // Whole-row click: passes the tapped row's family id to FamilyDetailActivity under the
        // "familyId" key.
        familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent startIntent = new Intent(FamilyListActivity.this, FamilyDetailActivity.class);
                startIntent.putExtra("familyId",familyList.get(position).getFamilyId());
                startActivity(startIntent);
            }
        });
        loadFamilyList();
    }
    /****查询所有家族列表*****/
    public void loadFamilyList(){
        HashMap<String, String> map=new HashMap<>();
        // status "1" is the only parameter sent.
        map.put("status","1");
        HttpClient.getInstance().post("http://server.example/chatserver/api/family/list",map,new HttpCallback() {
            @Override
            public void onSuccess(final String res) {
                // Handled on the main thread because the adapter and views are changed here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("createFamily:",res);
                        // Invalid JSON, a null bean or null data leave the current rows untouched.
                        if(JsonUtils.isJson(res)){
                            FamilyListBean familyListBean=new Gson().fromJson(res, FamilyListBean.class);
                            if(familyListBean!=null){
                                if(familyListBean.getData()!=null){
                                    // Clearing, then adding, replaces the rows rather than
                                    // appending to them.
                                    familyList.clear();
                                    familyList.addAll(familyListBean.getData());
                                    familyAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                // Failures are only logged; the list keeps its previous contents, which are empty
                // on the first load.
                Log.e("exception", msg);

            }
        });
    }
}
