/*
 * Sends a timer program to the device and shows whether one is running. The user picks a frequency
 * and a duration in KegelWorkoutFrequencyDurationActivity, sets a reminder intensity on a bar, and
 * taps the logo to start or stop. runningSubject holds the running state and flips only after a
 * start or stop command completes. Combined with the connecting state, it decides which controls
 * are enabled and how the logo looks. Moving the bar pulses zone B briefly as a preview.
 * Subscriptions live from onResume to onPause, and onPause also sends stop when the activity is
 * finishing.
 */
package com.prilevio.vivi.activity;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.ZoneSettingsBinding;
import com.prilevio.vivi.device.ViviDeviceOperations;
import com.prilevio.vivi.device.Zone;
import com.prilevio.vivi.format.DurationFormatter;
import com.prilevio.vivi.format.FrequencyFormatter;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxSeekBar;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

public class KegelWorkoutActivity extends BaseDrawerActivity {

    private ZoneSettingsBinding workoutBinding;

    /**
     * Defaults used until the picker returns; onActivityResult replaces them by enum index.
     */
    private ViviDeviceOperations.ShortTimeSpan frequency = ViviDeviceOperations.ShortTimeSpan.TenSeconds;
    private ViviDeviceOperations.LongTimeSpan duration = ViviDeviceOperations.LongTimeSpan.OneMinute;

    /**
     * Starts at false, so getValue never returns null and toggleRunning can negate it safely.
     */
    private final BehaviorSubject<Boolean> runningSubject = BehaviorSubject.createDefault(Boolean.FALSE);
    private ViewPropertyAnimator spinAnimator;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Same endless loop as in ConnectingActivity: each full turn takes 1000 ms and its end action
     * starts the next, until resetSpinner cancels it.
     */
    private void animateSpinner() {
        Timber.d("KegelWorkoutActivity.animateSpinner");
        spinAnimator = workoutBinding.logo.animate()
                .rotationBy(360)
                .setDuration(1000)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(this::animateSpinner);
        spinAnimator.start();
    }

    /**
     * Cancels the loop and puts the logo back upright.
     */
    private void resetSpinner() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        workoutBinding.logo.clearAnimation();
        workoutBinding.logo.setRotation(0);
    }

    private void toggleRunning() {
        runningSubject.onNext(!runningSubject.getValue());
    }

    private void onFrequencyClick(View view) {
        Timber.d("Select kegel workout frequency");
        Intent intent = new Intent(this, KegelWorkoutFrequencyDurationActivity.class);
        intent.putExtra("isFrequencyMode", true);

        // Request code 1 is frequency and 2 is duration, and onActivityResult relies on this
        // pairing. The frequency picker hangs on frequencyBackground.
        startActivityForResult(intent, 1);
    }

    private void onDurationClick(View view) {
        Timber.d("Select kegel workout duration");
        Intent intent = new Intent(this, KegelWorkoutFrequencyDurationActivity.class);
        intent.putExtra("isFrequencyMode", false);
        // Request code 2 marks the duration pick.
        startActivityForResult(intent, 2);
    }

    private void clearDisposablesOnError(Throwable error) {
        disposables.clear();
    }

    /**
     * The picker returns the tapped list position. The list shows the same values() array, so the
     * position is a valid index for the matching enum. data is null when the picker is closed
     * without a choice, and the current value is kept. The labels are refreshed either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (data != null) {
                duration = ViviDeviceOperations.LongTimeSpan.values()[data.getIntExtra("index", 0)];
            }
        } else if (requestCode == 1) {
            if (data != null) {
                frequency = ViviDeviceOperations.ShortTimeSpan.values()[data.getIntExtra("index", 0)];
            }
        }
        updateLabels();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.title.setText(R.string.kegel_workout);
        Menu menu = binding.navigation.getMenu();
        MenuItem kegelWorkout = menu.findItem(R.id.kegel_workout);
        // Null-checked because the current screen's item may be absent from the drawer menu.
        if (kegelWorkout != null) {
            kegelWorkout.setEnabled(false);
        }

        workoutBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_kegel_workout, binding.contentFrame, true);

        workoutBinding.frequencyBackground.setOnClickListener(this::onFrequencyClick);
        workoutBinding.durationBackground.setOnClickListener(this::onDurationClick);

        updateLabels();
    }

    private void updateControls(Pair<Boolean, Boolean> data) {
        Boolean busy = data.first;
        Boolean active = data.second;
        Timber.d("Device Busy: %b, active %b", busy, active);

        // The pickers and the bar are usable only when the device is neither busy nor running. For
        // example, busy false and active true gives enabled false and alpha 0.6, while the logo
        // stays enabled so the run can be stopped.
        boolean enabled = !busy && !active;
        float alpha;
        if (enabled) {
            alpha = 1f;
        } else {
            alpha = 0.6f;
        }

        workoutBinding.frequencyBackground.setEnabled(enabled);
        workoutBinding.frequencyBackground.setAlpha(alpha);
        workoutBinding.kegelFrequencyTextView.setAlpha(alpha);
        workoutBinding.frequencyLabelView.setAlpha(alpha);

        workoutBinding.durationBackground.setEnabled(enabled);
        workoutBinding.durationBackground.setAlpha(alpha);
        workoutBinding.kegelDurationTextView.setAlpha(alpha);
        workoutBinding.durationLabelView.setAlpha(alpha);

        workoutBinding.logo.setEnabled(!busy);

        workoutBinding.reminderIntensitySeekbar.setEnabled(enabled);
        workoutBinding.reminderIntensitySeekbar.setAlpha(alpha);
        workoutBinding.hi.setAlpha(alpha);
        workoutBinding.lo.setAlpha(alpha);
        workoutBinding.reminderIntensityLabelView.setAlpha(alpha);

        // While busy, the logo shows the connection circle and spins. Otherwise the spin stops and
        // the layout's active state and start/stop shadow colour are updated.
        if (busy) {
            workoutBinding.logo.setImageResource(R.drawable.ic_connection_circle);
            animateSpinner();
        } else {
            resetSpinner();
            workoutBinding.setActive(active);

            workoutBinding.startStopLabel.setShadowLayer(10, 6, 6, ContextCompat.getColor(this, active ? R.color.colorKegelStopShadow : R.color.colorKegelStartShadow));
        }
    }

    private boolean hasDevice(Integer level) {
        return device != null;
    }

    /**
     * level is the bar position, so level 1 sends intensity 60 to zone B. After 500 ms it sends 0,
     * which ends the preview pulse.
     */
    private CompletableSource pulseZoneB(int[] intensity, Integer level) {
        return bleDevice.setZoneInverted(device, Zone.ZoneB, (byte) intensity[level], false)
                .delay(500, TimeUnit.MILLISECONDS)
                .andThen(bleDevice.setZoneInverted(device, Zone.ZoneB, (byte) 0, false));
    }

    /**
     * A running workout is stopped; otherwise a timer is sent with the chosen frequency, duration
     * and intensity. toggleRunning runs only when the command completes, so a failed command
     * leaves the flag as it was. With no device the Completable is already complete, and the flag
     * still flips.
     */
    private CompletableSource startWorkout(int[] intensity, Unit click) {
        Completable completable = Completable.complete();
        if (device != null) {
            if (runningSubject.getValue()) {
                completable = bleDevice.stop(device);
            } else {
                Integer rumbleProgress = workoutBinding.reminderIntensitySeekbar.getProgress();

                // reminderIntensitySeekbar progress indexes the intensity array, so its range must
                // stay within 0..2.
                completable = bleDevice.setTimer(device, frequency, duration, (byte) intensity[rumbleProgress]);
            }
        }
        return completable.observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::toggleRunning);
    }

    private void updateLabels() {
        workoutBinding.kegelFrequencyTextView.setText(FrequencyFormatter.format(this, frequency));
        workoutBinding.kegelDurationTextView.setText(DurationFormatter.format(this, duration));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (device != null && isFinishing()) {
            // Only when the screen is really closing is a stop sent. Its handlers clear the set
            // once it ends. A mere pause just drops the subscriptions.
            disposables.add(bleDevice.stop(device).subscribe(disposables::clear, this::clearDisposablesOnError));
        } else {
            disposables.clear();
        }
        resetSpinner();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // share lets the logo clicks be read through a single listener.
        Observable<Unit> logoClicks = RxView.clicks(workoutBinding.logo).share();

        // Three intensity levels, one for each bar position, used by both the preview pulse and
        // the timer, so a given position means the same strength in both.
        int[] intensity = {10, 60, 120};
        // distinctUntilChanged compares the whole busy/running pair, so the controls are redrawn
        // only when either value changes. An error in the click stream is logged and ends that
        // subscription until the next onResume.
        disposables.addAll(
                Observable.combineLatest(bleDevice.observeConnecting(), runningSubject, Pair::create)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateControls),

                RxSeekBar.changes(workoutBinding.reminderIntensitySeekbar)
                        .skipInitialValue()
                        .filter(this::hasDevice)
                        .flatMapCompletable(level -> pulseZoneB(intensity, level))
                        .subscribe(),

                logoClicks
                        .flatMapCompletable(click -> startWorkout(intensity, click))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                        }, Timber::e));

    }
}
