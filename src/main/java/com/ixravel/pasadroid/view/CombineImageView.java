/*
 * Lays out up to nine images in a square area, with an arrangement that depends on how many there
 * are. setImageData stores the URL list, capped at nine, and posts drawView. drawView replaces all
 * children with new ImageViews and hands each one, with its URL, to the ImageLoader. onMeasure
 * picks a 2- or 3-column grid and computes the shared cell size, and onLayout positions each child
 * by the item count using that size. The loader must be set before drawView runs, or the view
 * stays empty.
 */
package com.ixravel.pasadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixravel.pasadroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Combine ImageView
 * 1 张图 宽高和父容器一致             2 张排一行
 * 3 张第一张居中占第一行 其他2张第二行   4 张 2 * 2 布局
 * 5 张两张一行 3 张一行              6 张两行 每行 3 张 垂直居中
 * 7 张第一张居中占一行 其余每行 3 张    8 张两张一行 其余每行 3 张
 * 9 张 3 * 3 布局
 */

public class CombineImageView extends FrameLayout {
    private Context context;

    /**
     * Supplied by the host; without it drawView adds no children.
     */
    private ImageLoader imageLoader;

    /**
     * Cell size shared by every child except a lone image; it is recomputed on each measure and
     * read by both drawView and onLayout.
     */
    private int imageViewWidth;

    private int imageViewHeight;

    /**
     * Stays 0 when the view is built from code; only the attribute-set path reads it, defaulting
     * to 5dp.
     */
    private int itemMargin;

    private List<String> imgData = new ArrayList<>();

    /**
     * Number of columns the cell size is divided by: 2 for two to four items, otherwise 3.
     */
    private int rowNum = 3;

    public CombineImageView(Context context) {
        this(context, null);
    }

    public CombineImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CombineImageView);
            itemMargin = arr.getDimensionPixelSize(R.styleable.CombineImageView_itemMargin, ConvertUtils.dp2px(5));
            arr.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        if (getItemCount() >= 2 && getItemCount() <= 4) {
            // 2 * 2
            rowNum = 2;
        } else {
            // 3 * 3
            rowNum = 3;
        }

        // Subtracts one leading margin and the padding, divides by the column count, then removes
        // each cell's trailing margin. With width 320, margin 10, no padding and 3 columns: (320 -
        // 10) / 3 - 10 = 93, and 3 × 93 + 4 × 10 = 319 fits.
        imageViewWidth = (getMeasuredWidth() - itemMargin - getPaddingStart() - getPaddingEnd()) / rowNum - itemMargin;
        imageViewHeight = (getMeasuredHeight() - itemMargin - getPaddingTop() - getPaddingBottom()) / rowNum - itemMargin;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int itemCount = getItemCount();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        int paddingLeft = getPaddingStart();
        int paddingTop = getPaddingTop();

        int l = 0;
        int t = 0;

        // The arrangement is chosen by the data count, while the loop and the lone-image check use
        // the actual child count. Each x is column × (cell + margin) + margin + left padding; for
        // nine items in the 93-pixel example, index 4 sits at x = 93 + 10 + 10 = 113.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            switch (itemCount) {
                case 1:
                    l = 0;
                    t = 0;
                    break;
                case 2:
                    l = i * imageViewWidth + i * itemMargin + itemMargin + paddingLeft;
                    // Centers the single row vertically.
                    t = height / 2 - imageViewHeight / 2 + paddingTop;
                    break;
                // The first image is centered over the full width, ignoring padding, and the other
                // two fill the row below it.
                case 3:
                    // 第一张图单独排一行 剩下的图在一行
                    if (i == 0) {
                        // 第一张图居中
                        l = width / 2 - imageViewWidth / 2;
                        t = itemMargin + paddingTop;
                    } else {
                        l = (i - 1) * imageViewWidth + (i - 1) * itemMargin + itemMargin + paddingLeft;
                        t = itemMargin + imageViewHeight + itemMargin + paddingTop;
                    }
                    break;
                case 4:
                    // 2 * 2 的布局
                    l = i % 2 * imageViewWidth + (i % 2) * itemMargin + itemMargin + paddingLeft;
                    t = i / 2 * imageViewHeight + (i / 2) * itemMargin + itemMargin + paddingTop;
                    break;
                case 5:
                    // 5 两张一行 3 张一行
                    if (i < 2) {
                        // Adds half a cell so the two top images sit centered above the three-cell
                        // row below; both rows also start half a cell lower to center the block
                        // vertically.
                        l = (i % 2) * imageViewWidth + (i % 2) * itemMargin + itemMargin + imageViewWidth / 2 + paddingLeft;
                        t = itemMargin + imageViewHeight / 2 + paddingTop;
                    } else {
                        l = (i - 2) * imageViewWidth + (i - 2) * itemMargin + itemMargin + paddingLeft;
                        t = itemMargin + imageViewHeight + imageViewHeight / 2 + itemMargin + paddingTop;
                    }
                    break;
                case 6:
                    // 6 两行 每行 3 张 垂直居中布局
                    l = (i % rowNum) * imageViewWidth + (i % rowNum) * itemMargin + itemMargin + paddingLeft;
                    // Adds half a cell plus half a margin so the two rows sit vertically centered
                    // in the three-row space.
                    t = (i / rowNum) * imageViewHeight + (i / rowNum) * itemMargin + itemMargin + paddingTop + imageViewHeight / 2 + itemMargin / 2;
                    break;
                case 7:
                    // 第一张居中位于第一行 其余每行 3 张
                    if (i == 0) {
                        l = width / 2 - imageViewWidth / 2;
                        t = itemMargin + paddingTop;
                    } else {
                        l = ((i - 1) % rowNum) * imageViewWidth + ((i - 1) % rowNum) * itemMargin + itemMargin + paddingLeft;
                        // Index 0 takes the first row, so the rest use i - 1 and start one row
                        // down; index 4 lands in row 2, column 0.
                        t = (((i - 1) / rowNum) + 1) * imageViewHeight + ((i - 1) / rowNum + 1) * itemMargin + itemMargin + paddingTop;
                    }
                    break;
                case 8:
                    // 两张一行 其余每行 3 张
                    if (i < 2) {
                        // The two top images are shifted right by half a cell to center them above
                        // three columns; the remaining six fill two full rows from row 1 via i -
                        // 2.
                        l = i * imageViewWidth + i * itemMargin + itemMargin + imageViewWidth / 2 + paddingLeft;
                        t = itemMargin + paddingTop;
                    } else {
                        l = ((i - 2) % rowNum) * imageViewWidth + ((i - 2) % rowNum) * itemMargin + itemMargin + paddingLeft;
                        t = (((i - 2) / rowNum) + 1) * imageViewHeight + ((i - 2) / rowNum + 1) * itemMargin + itemMargin + paddingTop;
                    }
                    break;
                case 9:
                    // 3 * 3 布局
                    l = (i % 3) * imageViewWidth + ((i % 3) * itemMargin) + itemMargin + paddingLeft;
                    t = (i / 3) * imageViewHeight + ((i / 3) * itemMargin) + itemMargin + paddingTop;
                    break;
                default:
                    break;
            }

            // 对于 1 张图的做的特殊处理
            if (getChildCount() == 1) {
                // A lone image spans from the top-left corner to the full measured size instead of
                // a cell.
                view.layout(l, t, width, height);
            } else {
                view.layout(l, t, l + imageViewWidth, t + imageViewHeight);
            }
        }

    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImageData(List<String> data) {
        // Null becomes an empty list; otherwise the caller's own list is kept, and capping at nine
        // keeps a subList view backed by it.
        this.imgData = (data == null) ? new ArrayList<String>() : data;
        if (imgData.size() > 9) {
            this.imgData = imgData.subList(0, 9);
        }
        // Deferred to the main thread's queue, so drawView reads whatever cell size the latest
        // measure has produced by then.
        post(new Runnable() {
            @Override
            public void run() {
                drawView();
            }
        });
    }

    public int getItemCount() {
        return imgData == null ? 0 : imgData.size();
    }

    public String getItemData(int pos) {
        return imgData.get(pos);
    }

    /**
     * Rebuilds the children immediately, without posting.
     */
    public void notifyDataSetChanged() {
        drawView();
    }

    private void drawView() {
        // Clearing first keeps repeated calls from stacking duplicate children.
        removeAllViews();
        if (imageLoader != null) {
            for (int i = 0; i < getItemCount(); i++) {
                ImageView imageView = new ImageView(context);
                // FIT_XY stretches each image to its cell, ignoring aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (getItemCount() == 1) {
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(imageViewWidth, imageViewHeight));
                }
                imageLoader.loadImage(imageView, getItemData(i));
                addView(imageView);
            }
        }
    }

    /**
     * Host-supplied loader, called once per image on every rebuild.
     */
    public interface ImageLoader {
        void loadImage(ImageView imageView, String url);
    }
}
