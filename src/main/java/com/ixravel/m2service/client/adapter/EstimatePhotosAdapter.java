/*
 * Shows a list of estimate photos where each row loads an image, shows progress until a thumbnail
 * URL exists, edits a description and offers a delete button. The caller passes an ObservableList
 * to bind, which redraws the adapter and attaches an AdapterObservableListBinder to that list
 * until unbind detaches it. Each row writes description edits straight back into its
 * EstimatePhoto, so the list items hold what the user typed. Delete taps go to the listener from
 * setOnDeleteClickListener. scrollToBottom only works after a LinearLayoutManager has been handed
 * in through setLayoutManager.
 */
package com.ixravel.m2service.client.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.estimates.EstimatePhoto;
import com.ixravel.m2service.client.databinding.ItemEstimatePhotosBinding;
import com.ixravel.m2service.client.functions.Actions;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.pasadroid.widget.AdapterObservableListBinder;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class EstimatePhotosAdapter extends RecyclerView.Adapter<EstimatePhotosAdapter.EstimatePhotosHolder> {
    /**
     * Null until bind is called; getItemCount treats that as an empty list.
     */
    private ObservableList<EstimatePhoto> items;
    private AdapterObservableListBinder<EstimatePhoto> binder;
    private Actions.Action1<EstimatePhoto> onDeleteClickListener;
    /**
     * Never attached by the adapter itself; it only holds what the caller passes to
     * setLayoutManager.
     */
    private LinearLayoutManager layoutManager;

    @NonNull
    @Override
    public EstimatePhotosHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemEstimatePhotosBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_estimate_photos, viewGroup, false);
        return new EstimatePhotosHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EstimatePhotosHolder estimatePhotosHolder, int i) {
        EstimatePhoto estimatePhoto = items.get(i);
        estimatePhotosHolder.bindData(estimatePhoto);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Redraws from the new list first, then attaches a binder to that same list object.
     */
    public void bind(ObservableList<EstimatePhoto> items) {
        this.items = items;
        notifyDataSetChanged();
        binder = new AdapterObservableListBinder<>(this);
        binder.bind(this.items);
    }

    /**
     * Does nothing if bind was never called, and detaches from the list given to the last bind.
     */
    public void unbind() {
        if (binder != null) {
            binder.unbind(items);
        }
    }

    public void setOnDeleteClickListener(Actions.Action1<EstimatePhoto> onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void scrollToBottom() {
        if (getLayoutManager() != null) {
            // Puts the last row at the top edge of the list, offset 0.
            getLayoutManager().scrollToPositionWithOffset(getItemCount() - 1, 0);
        }
    }

    class EstimatePhotosHolder extends RecyclerViewHolder {
        private ItemEstimatePhotosBinding dataBinding;

        EstimatePhotosHolder(ItemEstimatePhotosBinding binding) {
            super(binding.getRoot());
            this.dataBinding = binding;
        }

        public void bindData(EstimatePhoto estimatePhoto) {
            // The local path wins whenever it is non-empty; otherwise photoUrl is checked after
            // thumbnailUrl and so overrides it, for example a thumbnail of "/t.jpg" and a photo of
            // "/p.jpg" give the API URL plus "/p.jpg".
            String url = estimatePhoto.getLocalPath();
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(estimatePhoto.getThumbnailUrl())) {
                    url = AppContext.getInstance().getApiUrl() + estimatePhoto.getThumbnailUrl();
                }
                if (!TextUtils.isEmpty(estimatePhoto.getPhotoUrl())) {
                    url = AppContext.getInstance().getApiUrl() + estimatePhoto.getPhotoUrl();
                }
            }
            // The placeholder drawable is shown while Glide loads the chosen URL.
            GlideApp.with(dataBinding.imgPhoto).load(url).placeholder(R.drawable.estimate_photo_picture)
                    .into(dataBinding.imgPhoto);
            refreshStatus(estimatePhoto);
            handleEditText(estimatePhoto);
            // The listener field is read at tap time, so a listener set after binding still
            // applies, and an exception it throws is printed and not passed on.
            dataBinding.imgDelete.setOnClickListener(v -> {
                if (onDeleteClickListener != null) {
                    try {
                        onDeleteClickListener.run(estimatePhoto);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The previous watcher is kept in the view's tag so that a recycled row can remove it
         * before setText; otherwise setText would fire the old photo's watcher and overwrite that
         * photo's description with this one's text.
         */
        private void handleEditText(EstimatePhoto estimatePhoto) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is saved as an empty string.
                    estimatePhoto.setDescription(s.length() > 0 ? s.toString() : "");
                }
            };
            if (dataBinding.editDes.getTag() instanceof TextWatcher) {
                dataBinding.editDes.removeTextChangedListener((TextWatcher) dataBinding.editDes.getTag());
            }
            dataBinding.editDes.setText(estimatePhoto.getDescription());
            dataBinding.editDes.addTextChangedListener(textWatcher);
            dataBinding.editDes.setTag(textWatcher);
        }

        /**
         * An empty thumbnail URL means the row shows the progress bar and the formatted progress
         * text and disables delete; once a thumbnail URL is present both are hidden and delete is
         * enabled again.
         */
        private void refreshStatus(EstimatePhoto estimatePhoto) {
            if (TextUtils.isEmpty(estimatePhoto.getThumbnailUrl())) {
                dataBinding.progress.setVisibility(View.VISIBLE);
                dataBinding.tvProgress.setVisibility(View.VISIBLE);
                dataBinding.tvProgress.setText(StringUtils.getString(R.string.text_current_progress,
                        estimatePhoto.getProgress()));
                dataBinding.imgDelete.setEnabled(false);
            } else {
                dataBinding.tvProgress.setVisibility(View.GONE);
                dataBinding.progress.setVisibility(View.GONE);
                dataBinding.imgDelete.setEnabled(true);
            }
        }
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
