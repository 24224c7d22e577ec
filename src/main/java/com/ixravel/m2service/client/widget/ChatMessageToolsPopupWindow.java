/*
 * Shows a white list of string actions in a focusable PopupWindow placed next to a touch point
 * inside an anchor view. Callers set the anchor, the touch point, the items and optionally a
 * listener, an animation style or a fixed size, then call show(). show() copies the items into the
 * adapter, measures the width and height, works out screen coordinates from the anchor's position
 * and calls showAtLocation. setAnchorView must come before show(), because the offset methods read
 * the anchor. Width and height are kept once positive, so later show() calls reuse them.
 */
package com.ixravel.m2service.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatMessageToolsPopupWindow {

    /**
     * Pixel gap kept between the touch point and the popup on the side it opens toward.
     */
    private static int OFFSET_LOCATION = 60;

    private Context context;
    private ListView popView;
    private PopupWindow popupWindow;
    private View anchorView;
    private ArrayAdapter<String> listAdapter;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Touch point relative to the anchor's top-left corner; a zero coordinate falls back to the
     * anchor's centre on that axis.
     */
    private int[] touchLocation;
    /**
     * Zero means measure on show(); a positive value, from the setter or an earlier measurement,
     * is used as it is.
     */
    private int popupWindowWidth;
    private int popupWindowHeight;
    /**
     * Zero keeps the PopupWindow's default animation.
     */
    private int popAnimStyle;
    private List<String> itemData;

    public ChatMessageToolsPopupWindow(Context context) {
        this.context = context;
        init();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (popView != null) {
            popView.setOnItemClickListener(itemClickListener);
        }
    }

    public void show() {
        // An empty or null item list shows nothing.
        if (!bindData()) return;
        calculatePopupWindowSize();
        int[] offsetLocation = calculateOffset();
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetLocation[0], offsetLocation[1]);
    }

    private void init() {
        popView = new ListView(context);
        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        popView.setVerticalScrollBarEnabled(false);
        popView.setDivider(null);
        popView.setElevation(ConvertUtils.dp2px(2));
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        popView.setAdapter(listAdapter);
        popupWindow = new PopupWindow(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background drawable is given so the window can react to outside touches
        // together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setElevation(ConvertUtils.dp2px(5));
        // Defaults to {0, 0}, which places the popup relative to the anchor's centre.
        touchLocation = new int[2];
        itemData = new ArrayList<>();
    }

    private boolean bindData() {
        if (itemData == null || itemData.size() == 0) return false;
        // The adapter is cleared first, so only the current items are listed.
        listAdapter.clear();
        listAdapter.addAll(itemData);
        if (popAnimStyle != 0) {
            popupWindow.setAnimationStyle(popAnimStyle);
        }
        if (itemClickListener != null) {
            popView.setOnItemClickListener(itemClickListener);
        }
        return true;
    }

    private void calculatePopupWindowSize() {
        calculatePopupWindowWidth();
        calculatePopupWindowHeight();
        popupWindow.setWidth(popupWindowWidth);
        popupWindow.setHeight(popupWindowHeight);
    }

    private void calculatePopupWindowWidth() {
        if (popupWindowWidth > 0) return;
        // Takes the widest row: each item is inflated fresh and measured with no size limit.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, popView);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = view.getMeasuredWidth();
            if (popupWindowWidth < width) {
                popupWindowWidth = width;
            }
        }
    }

    private void calculatePopupWindowHeight() {
        if (popupWindowHeight > 0) return;
        popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Treats the list's unconstrained measured height as one row's height and multiplies it by
        // the item count, capped at half the screen; for example 4 rows of 120px give 480, and on
        // a 1920px screen the cap is 960.
        popupWindowHeight = itemData.size() * popView.getMeasuredHeight();
        if (popupWindowHeight > ScreenUtils.getScreenHeight() / 2) {
            popupWindowHeight = ScreenUtils.getScreenHeight() / 2;
        }
    }

    private int[] calculateOffset() {
        int[] locationOnScreen = new int[2];
        anchorView.getLocationOnScreen(locationOnScreen);
        int xOffset = calculateLocationXOffset(locationOnScreen[0]);
        int yOffset = calculateLocationYOffset(locationOnScreen[1]);
        // The same array is reused to return the final x and y.
        locationOnScreen[0] = xOffset;
        locationOnScreen[1] = yOffset;
        return locationOnScreen;
    }

    private int calculateLocationXOffset(int left) {
        // Opens left of the point on the right half of the screen. Example: anchor left 100, touch
        // x 700, screen 1080: 800 > 540, so x = 800 - width; with touch x 200, 300 < 540 gives x =
        // 360.
        int finalLeft = left + (touchLocation[0] == 0 ? anchorView.getWidth() / 2 : touchLocation[0]);
        if (finalLeft > ScreenUtils.getScreenWidth() / 2) {
            finalLeft = finalLeft - popupWindowWidth;
        } else {
            finalLeft = finalLeft + OFFSET_LOCATION;
        }
        return finalLeft;
    }

    private int calculateLocationYOffset(int top) {
        int finalTop = top + (touchLocation[1] == 0 ? anchorView.getHeight() / 2 : touchLocation[1]);
        // Opens above when the height plus 50dp fits over the point. Example: top 1000, height
        // 300, 50dp = 150: 1000 > 450, so y = 1000 - 300 - 60 = 640; otherwise it opens 60px
        // below.
        if (finalTop > popupWindowHeight + ConvertUtils.dp2px(50)) {
            finalTop = finalTop - popupWindowHeight - OFFSET_LOCATION;
        } else {
            finalTop = finalTop + OFFSET_LOCATION;
        }
        return finalTop;
    }

    /**
     * Returns the view's bounds in screen coordinates, or null for a null view or when
     * getLocationOnScreen throws a NullPointerException.
     */
    private Rect locateView(View view) {
        if (view == null) return null;
        int[] location = new int[2];
        try {
            view.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return null;
        }
        Rect locRect = new Rect();
        locRect.left = location[0];
        locRect.top = location[1];
        locRect.right = locRect.left + view.getWidth();
        locRect.bottom = locRect.top + view.getHeight();
        return locRect;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Replaces the array; it must hold at least two entries, x then y.
     */
    public void setTouchLocation(int[] touchLocation) {
        this.touchLocation = touchLocation;
    }

    /**
     * Keeps the list reference; a later setItemData(String[]) clears and refills that same list.
     */
    public void setItemData(List<String> itemData) {
        this.itemData = itemData;
    }

    /**
     * Empties the current list in place; a null or empty array leaves it empty, so show() then
     * does nothing.
     */
    public void setItemData(@Nullable String[] data) {
        if (itemData == null) {
            itemData = new ArrayList<>();
        } else {
            itemData.clear();
        }
        if (data == null || data.length == 0) return;
        itemData.addAll(Arrays.asList(data));
    }

    public void setPopAnimStyle(int popAnimStyle) {
        this.popAnimStyle = popAnimStyle;
    }

    /**
     * A positive value skips width measurement.
     */
    public void setPopupWindowWidth(int popupWindowWidth) {
        this.popupWindowWidth = popupWindowWidth;
    }

    public void setPopupWindowHeight(int popupWindowHeight) {
        this.popupWindowHeight = popupWindowHeight;
    }
}
