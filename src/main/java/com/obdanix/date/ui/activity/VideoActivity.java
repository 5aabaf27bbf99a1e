/*
 * Sets the layout, gives the VideoView a MediaController for playback controls, hands it the url
 * extra as a Uri and starts playback right away.
 */
package com.obdanix.date.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;

/**
 * Plays the video whose address is the "url" extra, with the platform's player controls.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // VideoView holds off playback until the source is prepared.
        videoView.start();
    }
}
