/*
 * Backs the personal page. initData shows the installed version name and the cache size, then
 * checks the settings for a newer version. Share, update check and link pages each make a new
 * server request and act only in its callback. Every request goes through the generic request
 * helper, which passes status-0 data on and shows an error toast for anything else. The cache size
 * and cache clearing walk the activity's cache directory recursively. No state is kept apart from
 * the view, and the host activity is read again on each use.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.model.SettingsBean;
import com.veldevio.shoppingguide.model.response.ApiResponse;
import com.veldevio.shoppingguide.network.ApiService;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.veldevio.shoppingguide.ui.activity.WebViewActivity;
import com.veldevio.shoppingguide.ui.fragment.view.PersonalView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getVersionNameView().setText(packageInfo().versionName);
        showCacheSize();
        requestSettings(new Action1<SettingsBean>() {
            @Override
            public void call(SettingsBean settings) {
                // The remind text and the notification mark share one visibility; the text is
                // filled in even when it stays hidden.
                int visibility = isNewer(settings) ? View.VISIBLE : View.GONE;
                view.getVersionRemindView().setText(activity().getString(R.string.personal_new_version, settings.getVersionName()));
                view.getVersionRemindView().setVisibility(visibility);
                view.getVersionNotificationView().setVisibility(visibility);
            }
        });
    }

    @Override
    public void clearCache() {
        // The cache directory itself is kept; the size is measured again afterwards, so the label
        // shows whatever could not be deleted.
        delete(activity().getCacheDir());
        showCacheSize();
    }

    @Override
    public void share() {
        requestSettings(new Action1<SettingsBean>() {
            @Override
            public void call(SettingsBean settings) {
                // Plain-text share of the server's share text, offered through a chooser titled
                // with the share string.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, settings.getShareText());
                activity().startActivity(Intent.createChooser(send, activity().getString(R.string.personal_share)));
            }
        });
    }

    @Override
    public void checkUpdate() {
        requestSettings(new Action1<SettingsBean>() {
            @Override
            public void call(SettingsBean settings) {
                // Either the new version's name or the already-latest message, decided by the same
                // version-code check that initData uses.
                String text = isNewer(settings)
                        ? activity().getString(R.string.personal_new_version, settings.getVersionName())
                        : activity().getString(R.string.personal_latest_version);
                Toast.makeText(activity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void toLinkPage(int code) {
        // Link and trade pages take the same path: the code is sent to the server, and the address
        // it returns is opened.
        openPage(code);
    }

    @Override
    public void toTradePage(int code) {
        openPage(code);
    }

    private void openPage(int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode("personal/link"));
        params.put("code", ParamHelper.encode(String.valueOf(code)));
        // Here T is String, so the answer's data is the page address handed to WebViewActivity.
        request(service().getLinkUrl(ParamHelper.build(params, activity())), new Action1<String>() {
            @Override
            public void call(String url) {
                WebViewActivity.start(activity(), url);
            }
        });
    }

    private void requestSettings(Action1<SettingsBean> onSettings) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode("settings"));
        request(service().getSettings(ParamHelper.build(params, activity())), onSettings);
    }

    private ApiService service() {
        return RetrofitClient.getService("http://api.service.example/");
    }

    /** Hands the data of a status-0 answer on; any other answer or a failure shows the error toast. */
    private <T> void request(Observable<ApiResponse<T>> call, final Action1<T> onData) {
        // Subscribing on io and observing on the main thread lets the callbacks touch views and
        // show toasts.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<T>>() {
                    @Override
                    public void call(ApiResponse<T> response) {
                        if (response.getStatus() == 0) {
                            // For status 0 the data goes on as it is, even if it is null.
                            onData.call(response.getData());
                        } else {
                            showFailure();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showFailure();
                    }
                });
    }

    private void showFailure() {
        Toast.makeText(activity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
    }

    private boolean isNewer(SettingsBean settings) {
        // Compares integer version codes: a server value of 12 against an installed 11 counts as
        // newer, and equal codes do not.
        return settings.getVersionCode() > packageInfo().versionCode;
    }

    private PackageInfo packageInfo() {
        try {
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package name; the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private void showCacheSize() {
        long size = size(activity().getCacheDir());
        // Below 1 MiB the size is shown in KB, otherwise in MB, with one decimal each: 1536 bytes
        // gives "1.5KB" and 3145728 gives "3.0MB". Locale.US keeps the decimal point as a dot.
        String text = size < 1024 * 1024
                ? String.format(Locale.US, "%.1fKB", size / 1024f)
                : String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
        view.getCacheSizeView().setText(text);
    }

    private static long size(File file) {
        // Files count their own length and directories count 0 plus their children; listFiles
        // returns null for a plain file, which ends the recursion.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what the directory holds, keeping the directory itself. */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child directory is emptied first because File.delete does not remove a
                // directory that still has contents.
                delete(child);
                child.delete();
            }
        }
    }

    private Activity activity() {
        return view.getHostActivity();
    }
}
