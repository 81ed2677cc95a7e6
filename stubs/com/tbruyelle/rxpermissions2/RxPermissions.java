// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions for RxJava 2): checks permissions through
// the Activity; those not granted yet are asked for through a headless fragment, whose answer the Observables
// emit.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls Activity.checkSelfPermission directly, which exists only from Android 6; RxPermissions
     * itself answers granted below Android 6 without asking.
     */
    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One true when every permission is granted, else one false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** One Permission for each permission asked for. */
    public Observable<Permission> requestEach(final String... permissions) {
        // An empty permission list gives an empty stream here, so request emits true;
        // RxPermissions throws IllegalArgumentException instead. When any permission is missing,
        // every listed permission is asked for again, not only the missing ones.
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> all = new ArrayList<>();
            for (String p : permissions) {
                all.add(new Permission(p, true, false));
            }
            return Observable.fromIterable(all);
        }
        final RequestFragment fragment = requestFragment();
        final PublishSubject<Permission> answers = PublishSubject.create();
        fragment.pending = answers;
        fragment.asked = permissions;
        return answers.doOnSubscribe(d -> fragment.requestPermissions(permissions, 42)).take(permissions.length);
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        RequestFragment fragment = new RequestFragment();
        fm.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    /** Receives the system's answer and hands it on. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> pending;
        String[] asked;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PublishSubject<Permission> subject = pending;
            if (subject == null) {
                return;
            }
            pending = null;
            for (int i = 0; i < asked.length; i++) {
                String name = asked[i];
                boolean granted = getActivity().checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
                for (int j = 0; j < permissions.length && j < grantResults.length; j++) {
                    if (permissions[j].equals(name)) {
                        granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                subject.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            }
            subject.onComplete();
        }
    }
}
