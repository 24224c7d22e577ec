/*
 * Shows a list of image messages as photo tiles. The bind method swaps in the images and a click
 * listener and redraws; unbind drops both, and a missing list counts as empty. Each holder starts
 * a thumbnail request from AppContext's thumb URL and passes it to the full-image request, so the
 * small image can show while the original loads. Taps report the image and the position it was
 * bound at.
 */
package com.ixravel.m2service.client.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.imageloader.GlideRequest;
import com.ixravel.m2service.client.widget.view.SquareImageView;

import java.util.List;

public class JobsitePhotosAdapter extends RecyclerView.Adapter<JobsitePhotosAdapter.JobsitePhotosHolder> {
    private List<ImageMessageContent> list;
    private JobsitePhotosHolder.IItemClickedListener listener;

    public JobsitePhotosAdapter() {
    }

    /**
     * Keeps the caller's list by reference and redraws every tile.
     */
    public void bind(List<ImageMessageContent> list, JobsitePhotosHolder.IItemClickedListener listener) {
        this.list = list;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public void unbind() {
        this.list = null;
        this.listener = null;
    }

    @NonNull
    @Override
    public JobsitePhotosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return JobsitePhotosHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull JobsitePhotosHolder holder, int position) {
        // The position is passed along so that the click can report it.
        holder.bindData(list.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Static nested holder with no link to the adapter, so the listener is handed to it on every
     * bind.
     */
    public static class JobsitePhotosHolder extends RecyclerView.ViewHolder {
        private SquareImageView ivPhotoItem;

        public static JobsitePhotosHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_jobsite_photos, parent, false);
            return new JobsitePhotosHolder(view);
        }

        public JobsitePhotosHolder(@NonNull View itemView) {
            super(itemView);
            ivPhotoItem = itemView.findViewById(R.id.ivPhotoItem);
        }

        /**
         * The thumbnail request is built separately and handed to thumbnail(). Until either image
         * arrives, image_default shows as a placeholder.
         */
        public void bindData(ImageMessageContent item, IItemClickedListener listener, int position) {
            //生成缩略图路径
            GlideRequest<Drawable> thumbnail = GlideApp.with(ivPhotoItem)
                    .load(AppContext.getInstance().getThumbUrl(item.getThumbUrl()));
            //加载原图
            GlideApp.with(ivPhotoItem).load(item.getImageUrl())
                    .placeholder(R.drawable.image_default)//占位图
                    .thumbnail(thumbnail).into(ivPhotoItem);
            // The item and position are captured at bind time, so a click reports the values from
            // the last bind of this holder.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClicked(item, position);
                }
            });
        }

        public interface IItemClickedListener {
            void onItemClicked(ImageMessageContent item, int position);
        }
    }
}
