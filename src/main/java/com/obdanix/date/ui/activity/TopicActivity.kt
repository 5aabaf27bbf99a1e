/*
 * Lets the user edit a title and two questions kept in SpUtils under the care_quest1 keys.
 * onCreate fills the three fields from the stored values, which default to empty text. The save
 * button writes all three back and closes the screen. The back button closes it without writing
 * anything.
 */
package com.obdanix.date.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.obdanix.date.R
import com.obdanix.date.utils.ActivityUtils
import com.obdanix.date.utils.SpUtils

class TopicActivity : AppCompatActivity() {
    /**
     * These are assigned in onCreate before any click can reach saveTopic, which reads them.
     */
    lateinit var et_title: EditText;
    lateinit var et1: EditText;
    lateinit var et2: EditText;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic2)
        ActivityUtils.transparentStatusBar(this)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.save).setOnClickListener {
            saveTopic()
        }
        et_title = findViewById(R.id.et_title)
        et1 = findViewById(R.id.et1)
        et2 = findViewById(R.id.et2)

        // The views are bound above, so these values land in the fields. They use the same three
        // keys that saveTopic writes.
        val savedTitle = SpUtils.getString(this, "care_quest1", "")
        val savedQuestion1 = SpUtils.getString(this, "care_quest1_quest1", "")
        val savedQuestion2 = SpUtils.getString(this, "care_quest1_quest2", "")

        et_title.setText(savedTitle)
        et1.setText(savedQuestion1)
        et2.setText(savedQuestion2)

    }

    private fun saveTopic() {
        // An empty title blocks saving and keeps the screen open. The two questions may be empty
        // and are saved as they are.
        if (TextUtils.isEmpty(et_title.text.toString()))
            Toast.makeText(this, "请输入搭讪话题", Toast.LENGTH_SHORT).show()
        else {
            SpUtils.putString(this, "care_quest1", et_title.text.toString())
            SpUtils.putString(this, "care_quest1_quest1", et1.text.toString())
            SpUtils.putString(this, "care_quest1_quest2", et2.text.toString())
            finish()
        }
    }

}
