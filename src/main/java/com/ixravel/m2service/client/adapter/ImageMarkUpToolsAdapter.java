/*
 * Shows a fixed list of seven drawing tools, each with a name, an icon resource and an integer
 * tool type code, with Pen selected at the start. Selection lives in each ToolModel's isSelect
 * flag. A tap calls the base onItemClick, clears every flag, sets the tapped one and redraws all
 * rows, so exactly one tool is highlighted. A row's background is the highlight color when its
 * flag is set and transparent otherwise. Callers can read getToolType of a selected model to learn
 * which code it carries.
 */
package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageMarkUpToolsAdapter extends RecyclerViewAdapter<ImageMarkUpToolsAdapter.ToolModel> {

    public ImageMarkUpToolsAdapter() {
        List<ToolModel> data = new ArrayList<>();
        // The list order sets the on-screen order; each entry pairs a label and icon with a
        // ToolType code.
        data.add(new ToolModel("Pen", R.drawable.ic_pen, ToolModel.ToolType.BRUSH));
        data.add(new ToolModel("Text", R.drawable.ic_text, ToolModel.ToolType.TEXT));
        data.add(new ToolModel("Eraser", R.drawable.ic_eraser, ToolModel.ToolType.ERASER));
        data.add(new ToolModel("Link", R.drawable.ic_link, ToolModel.ToolType.LINK));
        data.add(new ToolModel("Arrow", R.drawable.ic_arrow_up_right, ToolModel.ToolType.ARROW));
        data.add(new ToolModel("Rect", R.drawable.ic_rect, ToolModel.ToolType.RECT));
        data.add(new ToolModel("Oval", R.drawable.ic_oval, ToolModel.ToolType.OVAL));
        // Starting with Pen selected means one row is highlighted before any tap.
        data.get(0).setSelect(true);
        setData(data);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_image_mark_up_tools, parent, false);
        return new ToolsHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final ToolsHolder toolsHolder = (ToolsHolder) holder;
        final ToolModel toolModel = getItem(position);
        toolsHolder.tvTool.setText(toolModel.toolName);
        // Glide loads the drawable resource id into the icon view.
        GlideApp.with(toolsHolder.ivToolIcon)
                .load(toolModel.iconResId)
                .into(toolsHolder.ivToolIcon);

        // The listener is replaced on every bind and captures this bind's ToolModel, so a recycled
        // row selects the tool it now shows.
        toolsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(toolsHolder);
                //只能同时选择一样 所以选中行为影响同列表其他的内容
                for (int i = 0; i < getDataCount(); i++) {
                    getItem(i).setSelect(false);
                }
                toolModel.setSelect(true);
                // A full redraw is needed because clearing the flags changes rows other than the
                // one tapped.
                notifyDataSetChanged();
            }
        });

        // Background color alone shows the selection; the text and icon are the same either way.
        if (toolModel.isSelect()) {
            toolsHolder.clToolbar.setBackgroundColor(
                    ContextCompat.getColor(
                            toolsHolder.clToolbar.getContext(),
                            R.color.colorImageMarkUpToolsSelectBackgroundColor)
            );
        } else {
            toolsHolder.clToolbar.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
    }


    class ToolsHolder extends RecyclerViewHolder {
        private TextView tvTool;
        private ImageView ivToolIcon;
        private ConstraintLayout clToolbar;

        public ToolsHolder(View itemView) {
            super(itemView);
            tvTool = itemView.findViewById(R.id.tvTool);
            ivToolIcon = itemView.findViewById(R.id.ivToolIcon);
            clToolbar = itemView.findViewById(R.id.clToolbar);
        }
    }

    /**
     * Holds the display data and the selection flag for one tool; the adapter changes only
     * isSelect after construction.
     */
    public static class ToolModel {
        /**
         * Integer codes stored in toolType, for example Link is 5 and Oval is 8; EMOJI has code 4.
         */
        public interface ToolType {
            public static final int BRUSH = 1;
            public static final int TEXT = 2;
            public static final int ERASER = 3;
            public static final int EMOJI = 4;
            public static final int LINK = 5;
            public static final int ARROW = 6;
            public static final int RECT = 7;
            public static final int OVAL = 8;
        }

        private String toolName;
        private int iconResId;
        private int toolType;

        /**
         * False by default; the adapter's constructor and tap handler set it.
         */
        private boolean isSelect;

        public ToolModel(String toolName, int iconResId, int toolType) {
            this.iconResId = iconResId;
            this.toolName = toolName;
            this.toolType = toolType;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public String getToolName() {
            return toolName;
        }

        public void setToolName(String toolName) {
            this.toolName = toolName;
        }

        public int getToolType() {
            return toolType;
        }

        public void setToolType(int toolType) {
            this.toolType = toolType;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
