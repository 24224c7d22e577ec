/*
 * Full-screen pager over a list of image messages that opens at the given index. Tapping any page
 * closes the dialog. Each page selection is written back to position, so subclasses can read which
 * image is showing.
 */
package com.ixravel.m2service.client.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.MatrixImageViewPagerAdapter;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.widget.view.PictureMarkUpViewPager;
import com.ixravel.pasadroid.dialog.BaseDialog;

import java.util.List;

public class PictureDialog extends BaseDialog {

    protected PictureMarkUpViewPager viewPager;

    protected int position;

    protected int requestCode;

    private List<ImageMessageContent> mImageList;

    public PictureDialog(Context context, List<ImageMessageContent> mImageList, int position, int requestCode) {
        super(context, R.style.FullScreenDialog);
        this.requestCode = requestCode;
        this.position = position;
        this.mImageList = mImageList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture);
        Window window = getWindow();
        if (window != null) {
            // Fills the whole screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        viewPager = findViewById(R.id.viewPager);
        MatrixImageViewPagerAdapter adapter = new MatrixImageViewPagerAdapter(mImageList);
        viewPager.setAdapter(adapter);
        // Jumps straight to the start index without the scroll animation.
        viewPager.setCurrentItem(this.position, false);

        adapter.setOnPagerItemClickListener(new MatrixImageViewPagerAdapter.OnPagerItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // A tap on any page dismisses the dialog, whatever its index.
                dismiss();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps position in step with the page the user swiped to; the scroll callbacks
                // are ignored.
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
