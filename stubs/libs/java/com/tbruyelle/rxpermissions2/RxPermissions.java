// Stand-in for RxPermissions 2 (not served by Maven Central): the members the app calls, answered
// from the permissions the device has granted (on a device the system's permission dialog decides).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Context context;
    private final Activity activity;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.requireContext();
        this.activity = fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        for (String p : permissions) if (!isGranted(p)) return Observable.just(false);
        return Observable.just(true);
    }

    /** One answer for all the permissions: granted when each is, a rationale when any has one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true, rationale = false;
        for (String p : permissions) {
            granted &= isGranted(p);
            rationale |= activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        return Observable.just(new Permission(String.join(", ", permissions), granted, rationale));
    }

    /** One answer for each permission. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String p : permissions) {
            boolean rationale = activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            answers.add(new Permission(p, isGranted(p), rationale));
        }
        return Observable.fromIterable(answers);
    }
}
