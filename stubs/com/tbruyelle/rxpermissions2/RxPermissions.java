// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks the activity for runtime permissions through a
// headless fragment and emits each answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Each subscription looks up or adds the headless fragment by tag and answers already-granted
 * names at once. For the rest it shares one pending subject per name, so a name already being
 * asked is not asked twice. The fragment's multiple-permission launcher shows the system dialog,
 * and its result completes the waiting subjects.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** One Permission per name, in the order asked; names already granted are answered without asking. Call on the main thread. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> ask(permissions));
    }

    /** One Permission for all names: granted when all are, rationale when any would be asked again. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", names), granted, rationale);
        });
    }

    /** true when every name is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    private Observable<Permission> ask(String[] permissions) {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment.pending.get(name);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.pending.put(name, subject);
                toAsk.add(name);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.launcher.launch(toAsk.toArray(new String[0]));
        }
        return Observable.concat(answers);
    }

    /** Carries the system's permission dialog and hands its answers to the waiting requests. */
    public static class RxPermissionsFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> pending = new HashMap<>();
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        private void onResult(Map<String, Boolean> results) {
            for (String name : new ArrayList<>(pending.keySet())) {
                // An empty result, as when the request is cancelled, completes every pending name
                // as denied.
                if (!results.containsKey(name) && !results.isEmpty()) {
                    continue;
                }
                PublishSubject<Permission> subject = pending.remove(name);
                boolean granted = Boolean.TRUE.equals(results.get(name));
                subject.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
                subject.onComplete();
            }
        }
    }
}
