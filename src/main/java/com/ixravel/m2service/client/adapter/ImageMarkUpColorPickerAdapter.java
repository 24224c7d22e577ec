/*
 * Shows a fixed palette of eight colors as round swatches, where the selected swatch is drawn at a
 * larger size. thisSelectColor is the only selection state; it starts as blue, which is in the
 * palette, so blue is selected at first. Tapping a swatch first calls the base onItemClick, then
 * stores that color and redraws every row so the sizes update. setThisSelectColor changes the
 * selection from outside in the same way.
 */
package com.ixravel.m2service.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageMarkUpColorPickerAdapter extends RecyclerViewAdapter<Integer> {

    /**
     * Blue is also in the palette from getDefaultColors, so the starting selection is visible.
     */
    public static final int DEFAULT_COLOR = Color.BLUE;
    private int defaultMarkUpColorSize;
    private int defaultSelectColorSize;
    /**
     * Selection is stored as a color value, not a position, so every swatch whose value equals it
     * is drawn as selected.
     */
    private int thisSelectColor = DEFAULT_COLOR;

    public ImageMarkUpColorPickerAdapter(Context context) {
        setData(getDefaultColors(context));
        // Both sizes are pixel values from dimension resources: the normal swatch size and the
        // larger selected size.
        defaultMarkUpColorSize = context.getResources().getDimensionPixelOffset(R.dimen.image_mark_up_color_item_size);
        defaultSelectColorSize = context.getResources().getDimensionPixelOffset(R.dimen.image_mark_up_color_item_select_size);
    }

    public int getThisSelectColor() {
        return thisSelectColor;
    }

    public void setThisSelectColor(int thisSelectColor) {
        // Redraws every row, because the old and new selected swatches both change size.
        this.thisSelectColor = thisSelectColor;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_image_mark_up_color_picker, parent, false);
        return new ColorPickerHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        ColorPickerHolder colorPickerHolder = (ColorPickerHolder) holder;
        final int color = getItem(position);
        colorPickerHolder.itemView.setOnClickListener(v -> {
            // onItemClick runs before the selection changes, so any item click handler still sees
            // the previous thisSelectColor.
            onItemClick(holder);

            thisSelectColor = color;
            notifyDataSetChanged();
        });

        // The selected color gets defaultSelectColorSize and every other color gets
        // defaultMarkUpColorSize.
        int colorSizePx = thisSelectColor == color ? defaultSelectColorSize : defaultMarkUpColorSize;
        ViewGroup.LayoutParams lp = colorPickerHolder.colorView.getLayoutParams();
        // Layout params can be null, and then the view keeps its size while the drawable below is
        // still sized to colorSizePx.
        if (lp != null) {
            lp.width = colorSizePx;
            lp.height = colorSizePx;
            colorPickerHolder.colorView.setLayoutParams(lp);
        }

        // A small white oval with 6 px padding on each side, used as the bottom layer.
        ShapeDrawable whiteDot = new ShapeDrawable(new OvalShape());
        whiteDot.setIntrinsicHeight(3);
        whiteDot.setIntrinsicWidth(3);
        whiteDot.setBounds(new Rect(0, 0, 3, 3));
        whiteDot.getPaint().setColor(Color.WHITE);
        whiteDot.setPadding(6,6,6,6);

        // The color oval is sized to colorSizePx, so the selected swatch's drawable also grows.
        ShapeDrawable colorDot = new ShapeDrawable(new OvalShape());
        colorDot.setIntrinsicWidth(colorSizePx);
        colorDot.setIntrinsicHeight(colorSizePx);
        colorDot.setBounds(new Rect(0, 0, colorSizePx, colorSizePx));
        colorDot.getPaint().setColor(color);

        // The layer order makes the white dot the bottom layer, with the color dot drawn over it.
        Drawable[] drawables = {whiteDot, colorDot};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        colorPickerHolder.colorView.setBackground(layerDrawable);
    }

    private List<Integer> getDefaultColors(Context context) {
        // The order of adds sets the left-to-right swatch order; two colors come from color
        // resources and the rest from android.graphics.Color constants.
        List<Integer> list = new ArrayList<>();
        list.add(Color.RED);
        list.add(ContextCompat.getColor(context, R.color.colorPickerOrange));
        list.add(Color.YELLOW);
        list.add(Color.GREEN);
        list.add(Color.BLUE);
        list.add(ContextCompat.getColor(context, R.color.colorPickerPurple));
        list.add(Color.GRAY);
        list.add(Color.BLACK);
        return list;
    }

    class ColorPickerHolder extends RecyclerViewHolder {
        private View colorView;

        public ColorPickerHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorPickerView);
        }
    }

}
