package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for the RxPermissions that older PictureSelector releases carried (the served
 * PictureSelector has none): emits true when every permission is held, else asks the system
 * through the activity's result registry and emits whether all were granted.
 */
public class RxPermissions {
    private static final AtomicInteger KEYS = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // Unlike the library, which asks through a fragment it adds to the activity, this stub
        // asks nothing when a permission is missing and the activity is not a ComponentActivity:
        // it emits false at once.
        if (granted || !(activity instanceof ComponentActivity)) {
            return Observable.just(granted);
        }
        PublishSubject<Boolean> answer = PublishSubject.create();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "rxpermissions#" + KEYS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    boolean all = !result.isEmpty() && !result.containsValue(false);
                    launcher[0].unregister();
                    answer.onNext(all);
                    answer.onComplete();
                });
        return answer.doOnSubscribe(d -> launcher[0].launch(permissions));
    }
}
