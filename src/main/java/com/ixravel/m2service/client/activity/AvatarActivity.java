/*
 * Shows a user's avatar photo full screen with the user's name as the title. createIntent puts the
 * photo path and name into the intent, initParameters reads them back, and onCreate sets the title
 * and loads the image through Glide.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.imageloader.GlideApp;

public class AvatarActivity extends BaseActivity {

    public static final String PHOTO_PATH = "photo_path";
    public static final String USER_NAME = "user_name";
    private String photoPath;
    private String userName;

    public static Intent createIntent(Context from, String photoPath, String userName) {
        Intent intent = new Intent(from, AvatarActivity.class);
        intent.putExtra(PHOTO_PATH, photoPath);
        intent.putExtra(USER_NAME, userName);
        return intent;
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        photoPath = getIntent().getStringExtra(PHOTO_PATH);
        userName = getIntent().getStringExtra(USER_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);

        setTitle(userName);
        // If loading the image fails, the default avatar drawable is shown instead.
        GlideApp.with(this).load(photoPath).error(R.drawable.avatar_default).into((ImageView) findViewById(R.id.ivPhoto));
    }
}
