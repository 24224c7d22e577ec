/*
 * Holds the state of a full-screen image viewer: the list of image contents, the current position,
 * and the positions whose images have finished loading. Sharing and saving both resolve the
 * current image URL to the file Glide has downloaded and then copy it. Sharing copies to a fixed
 * cache file; saving copies to a timestamped JPEG in the app's folder on external storage. The
 * constructor needs the application, the list and the start position, so the nested factory
 * supplies them.
 */
package com.ixravel.m2service.client.viewModel;

import android.app.Application;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.content.ImageMessageContent;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.pasadroid.utils.FileHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class PictureMarkUpViewModel extends AndroidViewModel {

    private List<ImageMessageContent> list;
    private int position;
    /**
     * Positions reported by addLoadedPosition; nothing removes them, so a position stays loaded
     * for the life of the view model.
     */
    private Set<Integer> loadedSuccessPositions;

    public PictureMarkUpViewModel(@NonNull Application application, List<ImageMessageContent> list, int position) {
        super(application);
        this.list = list;
        this.position = position;
        loadedSuccessPositions = new HashSet<>();
    }

    public void addLoadedPosition(int position) {
        loadedSuccessPositions.add(position);
    }

    public boolean isPictureLoaded() {
        return loadedSuccessPositions.contains(position);
    }

    public Observable<String> shareImage() {
        // getCurrentUrl runs eagerly, on the caller's thread, when shareImage is called, so the
        // position at that moment picks the image and an out-of-range position throws before any
        // Observable is returned. The Glide download then blocks on the io scheduler, and every
        // share writes to the same backup.jpg cache file.
        return Observable.just(getCurrentUrl())
                .flatMap(url -> Observable.just(getGlideCacheImagePath(url)))
                .map(file -> {
                    String cacheFilePath = FileHelper.createCacheFilePath("backup.jpg");
                    FileUtils.copy(file, new File(cacheFilePath));
                    return cacheFilePath;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> saveImage() {
        return Observable.just(getCurrentUrl())
                .flatMap(url -> Observable.just(getGlideCacheImagePath(url)))
                .map(file -> {
                    // Creates the target directory if needed. A failed copy becomes an
                    // IOException, so the subscriber gets an error instead of a path.
                    FileUtils.createOrExistsDir(getImageSaveDirectory());
                    String imageSavePath = getImageSavePath();
                    if (!FileUtils.copy(file, new File(imageSavePath))) {
                        throw new IOException("Failed to copy image to " + imageSavePath);
                    }
                    return imageSavePath;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private File getGlideCacheImagePath(String url) throws ExecutionException, InterruptedException {
        // submit().get() blocks the calling thread until Glide finishes, so it is called only
        // inside the io-scheduled chains; a failed load surfaces as ExecutionException.
        return GlideApp.with(getApplication()).downloadOnly().load(url).submit().get();
    }

    @NonNull
    private String getImageSaveDirectory() {
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String applicationName = StringUtils.getString(R.string.app_name);
        // The result has the form <external storage>/<app name>/Image.
        return sdCardDir + File.separator + applicationName + File.separator + "Image";
    }

    private String getImageSavePath() {
        // The yyyyMMddHHmmss pattern gives a 14-digit name, so two saves within the same second
        // target the same file.
        String currentDateTime = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH));
        return getImageSaveDirectory() + File.separator + currentDateTime + ".jpg";
    }

    public String getCurrentUrl() {
        // Throws IndexOutOfBoundsException when the position lies outside the list.
        return list.get(position).getImageUrl();
    }

    public List<ImageMessageContent> getList() {
        return list;
    }

    public void setList(List<ImageMessageContent> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Captures its arguments once, so every view model it creates starts from the same list and
     * position.
     */
    public static class PictureMarkUpViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private Application application;
        private List<ImageMessageContent> list;
        private int position;

        public PictureMarkUpViewModelFactory(Application application, List<ImageMessageContent> list, int position) {
            this.application = application;
            this.list = list;
            this.position = position;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not consulted: every request yields a PictureMarkUpViewModel built
            // from the stored arguments, cast unchecked to T.
            return (T) new PictureMarkUpViewModel(application, list, position);
        }
    }
}
