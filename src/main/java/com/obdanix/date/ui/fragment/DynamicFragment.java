/*
 * Shows a paged feed of ZimDynamicBean items in a pull-to-refresh list backed by dataList, the
 * same list the adapter is given and redrawn from. Each load posts the page number, page size and
 * user id to the list endpoint, and a stored recharge flag then picks the path. Without the flag
 * the response is shown directly. With it the response is only cached in latestList, and a second
 * request fetches a page from the actual-list endpoint, which is shown with cached items appended.
 * Refresh and resume restart at page 1, load-more advances the page, and an EventBus subscription
 * that lives from onCreateView to onDestroyView triggers redraws.
 */
package com.obdanix.date.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obdanix.date.R;
import com.obdanix.date.config.AppConfig;
import com.obdanix.date.config.ChannelConfig;
import com.obdanix.date.config.RecylerViewScrollView;
import com.obdanix.date.model.entity.ZimDynamicBean;
import com.obdanix.date.eventbus.event.MessageEvent;
import com.obdanix.date.eventbus.event.PermissionEvent;
import com.obdanix.date.ui.activity.ZimReleaseDynamicActivity;
import com.obdanix.date.ui.adapter.ZimDynamicAdapter;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;
import com.obdanix.date.widget.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed list screen. It registers itself with refreshLayout.setOnRefreshLoadMoreListener(this), which
 * is what routes onRefresh and onLoadMore below to this fragment.
 */
public class DynamicFragment extends Fragment implements OnRefreshLoadMoreListener {
    /**
     * Captured in onAttach; the network callbacks post their list and indicator updates through
     * its runOnUiThread.
     */
    private Activity activity;
    private RecylerViewScrollView recyclerView;
    private ZimDynamicAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number. It is set back to 1 by onRefresh and by onResume's reload, and
     * incremented by onLoadMore.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; a first-page response clears it and every page appends
     * to it, so it holds everything loaded since the last first page.
     */
    private List<ZimDynamicBean> dataList = new ArrayList<>();
    // 缓存 最新数据
    private List<ZimDynamicBean> latestList = new ArrayList<>();
    private String userId;
    private ImageView editButton;
    /**
     * True when the stored isRecharge value is nonzero; decides whether the list endpoint's
     * response is shown itself or only cached for mixing into the actual-list page.
     */
    private boolean isRecharged;

    @BindView(R.id.layout_top)
    LinearLayout layout_top;

    @BindView(R.id.rl_sameCity)
    RelativeLayout rl_sameCity;

    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    @BindView(R.id.tv_sameCity)
    TextView tv_sameCity;

    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.img_sameCity)
    TextView img_sameCity;

    @BindView(R.id.img_all)
    TextView img_all;
    /**
     * Creates the fragment with an empty argument bundle; no arguments are put into it.
     */
    public static DynamicFragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // Binding has to happen before setupTabClicks runs further down, because the tab listeners
        // use the annotated fields.
        ButterKnife.bind(this, root);
        ViewUtil.adjustTopLayout(layout_top);
        userId = SpUtils.getString(ZimChatApplication.getInstance(), "userid", "");
        // A missing value defaults to 0, which means not recharged; any nonzero value counts as
        // recharged.
        int isRechargeSP = SpUtils.getInt(getActivity(), "isRecharge", 0);
        Log.d("dyn", "DynamicFragment 当前充值状态: " + isRechargeSP);
        if (isRechargeSP == 0) {
            isRecharged = false;
        } else {
            isRecharged = true;
        }
        editButton = root.findViewById(R.id.ivEdit);
        editButton.setOnClickListener(v -> {
        Intent intent = new Intent(getActivity(), ZimReleaseDynamicActivity.class);
        startActivity(intent);
       });
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = root.findViewById(R.id.rv_msg);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the same dataList instance, and each load callback that changes the
        // list then calls setData and notifyDataSetChanged to redraw it.
        adapter = new ZimDynamicAdapter(activity, dataList, false, getActivity());
        recyclerView.setAdapter(adapter);
        // Loads whatever page holds, which is 1 for a newly created fragment.
        loadDynamicList(page);
        setupTabClicks();
        // Registered here and unregistered in onDestroyView, so the subscriber methods below only
        // receive events while the view exists.
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * Each tab click swaps which tab is enlarged, darkened, bolded and marked; neither click
     * changes the request parameters or reloads the list.
     */
    private void setupTabClicks() {
        rl_sameCity.setOnClickListener(v -> {
            img_sameCity.setVisibility(View.VISIBLE);
            img_all.setVisibility(View.GONE);

            tv_sameCity.setTextSize(18F);
            tv_all.setTextSize(15F);

            tv_sameCity.setTextColor(Color.parseColor("#1d1d1d"));
            tv_all.setTextColor(Color.parseColor("#999999"));

            tv_sameCity.getPaint().setFakeBoldText(true);
            tv_all.getPaint().setFakeBoldText(false);
        });

        rl_all.setOnClickListener(v -> {
            img_sameCity.setVisibility(View.GONE);
            img_all.setVisibility(View.VISIBLE);

            tv_sameCity.setTextSize(15F);
            tv_all.setTextSize(18F);

            tv_sameCity.setTextColor(Color.parseColor("#999999"));
            tv_all.setTextColor(Color.parseColor("#1d1d1d"));

            tv_sameCity.getPaint().setFakeBoldText(false);
            tv_all.getPaint().setFakeBoldText(true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        int state = AppConfig.state;
        // Reloads from the first page only when AppConfig.state is 4 or 5. The recharge flag is
        // read again first so the reload takes the matching path.
        if (state == 4 || state == 5) {
            Log.d("dyn", "DynamicFragment onResume: ");
            int isRechargeSP = SpUtils.getInt(getActivity(), "isRecharge", 0);
            Log.d("dyn", "DynamicFragment 当前充值状态: " + isRechargeSP);
            if (isRechargeSP == 0) {
                isRecharged = false;
            } else {
                isRecharged = true;
            }
            page = 1;
            loadDynamicList(page);
        }
    }

    // pull-to-refresh: restart from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadDynamicList(page);
    }

    // load more: fetch the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadDynamicList(page);
    }

    /**
     * Requests one page of 10 items, tagged with the user id and channel, and posts all list and
     * indicator changes through activity.runOnUiThread.
     */
    private void loadDynamicList(final int mPage) {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", "" + mPage);
        param.put("pageSize", "10");
        param.put("userid", userId);
        param.put("channel", ChannelConfig.getChannel());
        HttpClient.getInstance().post("http://server.example/chatserver//api/dynamic/list", param, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // The second request is sent here, before this response has been parsed into
                // latestList; the mixing step there reads latestList whenever its own response
                // arrives.
                if (isRecharged) {
                    loadActualDynamicList(mPage);
                }
                // A null, empty or non-JSON response, or one with no data key, changes nothing and
                // does not finish the refresh or load-more indicator.
                if (res != null && res.length() > 0) {
                    if (JsonUtils.isJson(res)) {
                        JSONObject jsonObject = JSON.parseObject(res);
                        String data = jsonObject.getString("data");
                        if (data != null){
                            List<ZimDynamicBean> datalist = JSON.parseArray(jsonObject.getString("data"), ZimDynamicBean.class);
                            // Clearing first empties the previous cached list object, then
                            // latestList is pointed at this page's items.
                            latestList.clear();
                            latestList = datalist;
                            Log.e("dyn", "zimDynamicBeans:" + new Gson().toJson(datalist));
                            // Only the non-recharged path shows this response; in recharged mode
                            // the items stay in latestList for loadActualDynamicList to append.
                            if (!isRecharged) {
                                activity.runOnUiThread(() -> {
                                    // Page 1 replaces the list and later pages append to it. An
                                    // empty later page finishes with no more data.
                                    if (mPage == 1) {
                                        dataList.clear();
                                        refreshLayout.finishRefresh();
                                    } else {
                                        if (datalist.size() == 0) {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            refreshLayout.finishLoadMore();
                                        }
                                    }
                                    dataList.addAll(datalist);
                                    adapter.setData(dataList);
                                    adapter.notifyDataSetChanged();
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
                // Stops whichever indicator this request belongs to. page is not stepped back, so
                // the next load-more asks for the page after the one that failed.
                if (mPage == 1) refreshLayout.finishRefresh(); else refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests one page of 5 items from the actual-list endpoint without the channel parameter,
     * then shows those items followed by items from latestList.
     */
    private void loadActualDynamicList(final int mPage) {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", "" + mPage);
        param.put("pageSize", "5");
        param.put("userid", userId);
        HttpClient.getInstance().post("http://server.example/chatserver//api/actual/dynamic/list", param, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                if (res != null && res.length() > 0) {
                    if (JsonUtils.isJson(res)) {
                        JSONObject jsonObject = JSON.parseObject(res);
                        Log.e("dyn", "真实用户动态 onSuccess:" + res);
                        String data = jsonObject.getString("data");
                        if (data != null) {
                            Log.e("dyn", "真实用户动态:" + data);
                            List<ZimDynamicBean> datalist = JSON.parseArray(jsonObject.getString("data"), ZimDynamicBean.class);
                            activity.runOnUiThread(() -> {
                                if (mPage == 1) {
                                    dataList.clear();
                                    refreshLayout.finishRefresh();
                                } else {
                                    // The no-more-data signal depends only on this endpoint's page
                                    // being empty, even when latestList still holds items.
                                    if (datalist.size() == 0) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                                // 获取部分数据
                                if (datalist.size() <= latestList.size() && datalist.size() >= 5) {
                                    datalist.addAll(latestList.subList(0, 5));
                                } else {
                                    datalist.addAll(latestList);
                                }
                                Log.d("dyn", "混合后的数据size: " + datalist.size());
                                Log.d("dyn", "混合后的数据: " + new Gson().toJson(data));
                                // The combined page, with the actual items first, is appended
                                // after everything dataList already holds.
                                dataList.addAll(datalist);
                                adapter.setData(dataList);
                                adapter.notifyDataSetChanged();
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
                if (mPage == 1) refreshLayout.finishRefresh(); else refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any MessageEvent redraws the current list on the main thread without reloading it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent message) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PermissionEvent message) {
        // Reads the permission.use setting, which defaults to on when unset.
        String sp = SpUtils.getString(ZimChatApplication.getInstance(), "permission.use", "on");
        if (sp.equals("on")) {
        } else {
        }
    }
}
