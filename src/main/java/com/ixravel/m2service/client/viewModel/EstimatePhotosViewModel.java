/*
 * Shows an estimate's photos and uploads new ones. Each new photo is added to the list right away
 * as a local placeholder. The image is then compressed off the main thread and uploaded with
 * progress callbacks. When the upload ends, the same placeholder is either filled with the server
 * URLs or removed. Every upload subscription is kept in one composite and disposed when the model
 * is cleared. The model can only be built through its factory, which needs a listener and an
 * initial list.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FileUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.estimates.EstimatePhoto;
import com.ixravel.m2service.client.businessObject.estimates.UploadEstimatePhoto;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.network.upload.FileUploadObserver;
import com.ixravel.m2service.client.network.upload.UploadRequestUtil;
import com.ixravel.m2service.client.utils.PhotoUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class EstimatePhotosViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Listener listener;
    private ObservableList<EstimatePhoto> items;

    /**
     * The given photos are copied into a new observable list, so the caller's list is not changed
     * later.
     */
    private EstimatePhotosViewModel(Listener listener, ArrayList<EstimatePhoto> items) {
        this.listener = listener;
        this.items = new ObservableArrayList<>();
        this.items.addAll(items);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ObservableList<EstimatePhoto> getItems() {
        return items;
    }

    /**
     * The placeholder is added before any work starts so it shows at once. The listener must be
     * non-null here, because it is called straight away.
     */
    public void uploadEstimatePhoto(String filePath, String estimateId) {
        EstimatePhoto estimatePhoto = new EstimatePhoto();
        estimatePhoto.setLocalPath(filePath);

        items.add(estimatePhoto);
        listener.onScrollToBottom();

        // Each upload gets its own observer, which routes progress to this placeholder.
        FileUploadObserver observer = new FileUploadObserver() {
            @Override
            public void onProgress(int progress) {
                doUploadProgress(estimatePhoto, progress);
            }
        };

        ProService service = AppContext.getInstance().getProService();
        // Compression hands over the compressed path on the main thread. The request body wraps
        // that file with the progress observer, and any failure from compression or upload takes
        // the failure path.
        Disposable disposable = compressImage(filePath)
                .map(path -> UploadRequestUtil.createUploadBody(new File(path), observer))
                .flatMap(filePart -> service.uploadEstimatePhoto(estimateId, filePart))
                .subscribe(uploadEstimatePhoto -> doUploadSuccess(estimatePhoto, uploadEstimatePhoto),
                        throwable -> doUploadFailed(estimatePhoto));

        disposables.add(disposable);
    }

    /**
     * Progress is capped at 99, so the item never shows 100 from the transfer alone; success is
     * shown only when doUploadSuccess sets the URLs.
     */
    private void doUploadProgress(EstimatePhoto estimatePhoto, int progress) {
        // 进度最高限制在99
        progress = progress >= 100 ? 99 : progress;

        estimatePhoto.setProgress(progress);
        updateItem(estimatePhoto);
    }

    private void doUploadSuccess(EstimatePhoto estimatePhoto, UploadEstimatePhoto uploadEstimatePhoto) {
        estimatePhoto.setThumbnailUrl(uploadEstimatePhoto.getThumbnailUrl());
        estimatePhoto.setPhotoUrl(uploadEstimatePhoto.getUrl());
        updateItem(estimatePhoto);
    }

    /**
     * The placeholder is removed, and the listener is told that the upload failed.
     */
    private void doUploadFailed(EstimatePhoto estimatePhoto) {
        removeItem(estimatePhoto);
        listener.uploadingFailed();
    }

    private Single<String> compressImage(String filePath) {
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            if (!FileUtils.isFileExists(filePath)) {
                emitter.onError(new Throwable("file not found"));
                return;
            }

            // The image is scaled by compressByScale with 1024 as the bound. If the output file is
            // missing, that counts as a failure.
            String file = PhotoUtils.compressByScale(filePath, 1024);
            if (!FileUtils.isFileExists(file)) {
                emitter.onError(new Throwable("compress image failed"));
                return;
            }

            emitter.onSuccess(file);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Setting the same object at its own index makes the observable list notify bound views of a
     * change. Nothing happens if the item has already been removed.
     */
    private void updateItem(EstimatePhoto estimatePhoto) {
        int index = items.indexOf(estimatePhoto);
        if (index != -1) {
            items.set(index, estimatePhoto);
        }
    }

    public void removeItem(EstimatePhoto estimatePhoto) {
        items.remove(estimatePhoto);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes every running upload, so no callback touches the list after the model
        // is gone.
        disposables.clear();
    }

    public interface Listener {
        void onScrollToBottom();

        void uploadingFailed();
    }

    /**
     * Both listener and items should be set before create is called. A null list makes the
     * constructor's addAll throw.
     */
    public static class EstimatePhotosViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private ArrayList<EstimatePhoto> arrayList;
        private Listener listener;

        public EstimatePhotosViewModelFactory listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public EstimatePhotosViewModelFactory items(ArrayList<EstimatePhoto> arrayList) {
            this.arrayList = arrayList;
            return this;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new EstimatePhotosViewModel(listener, arrayList);
        }
    }
}
