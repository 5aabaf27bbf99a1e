/*
 * Lists the blacklist in a vertical RecyclerView. ButterKnife.bind supplies recyclerView and the
 * back click, and the adapter gets this activity as its context.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.ZimBlackListAdapter;
import com.obdanix.date.utils.ActivityUtils;

/** The blacklist screen: the rows of ZimBlackListAdapter. */
public class ZimBlackListActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        // The layout manager is set before the adapter, because a RecyclerView with no layout
        // manager shows no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ZimBlackListAdapter(this));
    }

    /**
     * Clicks on any view other than back are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
