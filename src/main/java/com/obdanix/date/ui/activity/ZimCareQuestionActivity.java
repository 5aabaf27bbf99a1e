/*
 * Reads the care question from SpUtils key "care_quest1" into the editor. The commpont click
 * stores a non-empty value back under the same key. Any other click closes the screen without
 * saving.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.SpUtils;

/** Edits the care question, the topic's title that TopicActivity keeps under "care_quest1". */
public class ZimCareQuestionActivity extends AppCompatActivity {

    EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_question);
        ActivityUtils.init(this);
        ButterKnife.bind(this);
        // Defaults to an empty field when nothing has been saved yet.
        mEditText.setText(SpUtils.getString(this, "care_quest1", ""));
    }

    void onClick(View view) {
        // Only commpont saves. Every other bound click falls through to finish unchanged.
        if (view.getId() == R.id.commpont) {
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                ActivityUtils.showToast(this, "请输入关心的问题");
                return;
            }
            // The text is saved without trimming, so spaces are kept, and a value of spaces alone
            // passes the check above.
            SpUtils.putString(this, "care_quest1", mEditText.getText().toString());
        }
        // Also reached after a save, so a successful commpont click closes the screen.
        finish();
    }
}
