/*
 * Stand-in for RxPermissions (not served by Maven Central), under the package the H5 mall (ShoppingFragment) imports.
 * Only the members the code calls: new RxPermissions(activity).request(permissions...) gives an Observable<Boolean>
 * that emits true when every permission is granted. Missing ones are asked for through a headless fragment.
 */
package support.rx.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean all = true;
            for (String p : permissions) {
                all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) return Observable.just(true);
            RequestFragment fragment = fragment();
            fragment.results = PublishSubject.create();
            fragment.requestPermissions(permissions, 42);
            return fragment.results.take(1);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f instanceof RequestFragment) return (RequestFragment) f;
        RequestFragment created = new RequestFragment();
        fm.beginTransaction().add(created, TAG).commitNow();
        return created;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> results;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean all = grantResults.length == permissions.length;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            if (results != null) results.onNext(all);
        }
    }
}
