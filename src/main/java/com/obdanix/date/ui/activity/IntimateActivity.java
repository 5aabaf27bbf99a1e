/*
 * Shows a fixed list of intimacy levels. Two parallel lists, one of nine level names and one of
 * nine score thresholds, are zipped by index into IntimacyLevelBean items. The result is handed to
 * the adapter in one replaceData call. Nothing is loaded from the network.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdanix.date.R;
import com.obdanix.date.model.entity.IntimacyLevelBean;
import com.obdanix.date.ui.adapter.IntimacyLeveAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IntimateActivity extends AppCompatActivity {
    /**
     * Thresholds, one per level name and in the same order; for example index 4 pairs 99 with the
     * fifth name.
     */
    private final List<Integer> levelScores = CollectionsKt.listOf(new Integer[]{0, 7, 25, 35, 99, 200, 520, 771, 1314});
    private final List<String> levelNames = CollectionsKt.listOf(new String[]{"Lv.1 邂逅相遇", "Lv.2 一见如故", "Lv.3 相见恨晚", "Lv.4 情窦初开", "Lv.5 怦然心动\t 专属告白礼物--为你心动", "Lv.6 含情脉脉", "Lv.7 心有灵犀", "Lv.8 情投意合", "Lv.9 两情相悦"});
    /**
     * Filled once by buildLevelBeans in onCreate before it is passed to the adapter.
     */
    private List<IntimacyLevelBean> levelBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_intimate);
        buildLevelBeans();
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        IntimacyLeveAdapter adapter = new IntimacyLeveAdapter(0, 0);
        recycler.setAdapter(adapter);
        adapter.replaceData(levelBeans);
    }

    /**
     * Pairs levelNames[i] with levelScores[i] for i from 0 to 8, which gives nine beans. The fixed
     * bound of 9 relies on both lists having exactly nine entries.
     */
    private final void buildLevelBeans() {
        int index = 0;
        do {
            int current = index;
            index++;
            levelBeans.add(new IntimacyLevelBean(levelNames.get(current), levelScores.get(current)));
        } while (index < 9);
    }
}
