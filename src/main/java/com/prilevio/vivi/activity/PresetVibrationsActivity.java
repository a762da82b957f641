/*
 * Drawer screen that lists preset vibration patterns in two sections, nine classic and three
 * random, on a three-column grid; picking in one section clears the other. Each section's
 * selectedIndex feeds onSelectionChanged, which keeps the single active choice in selectedSection.
 * That choice is mapped to a preset byte and, when a device is known, sent to BluetoothService in
 * a start intent. The list is disabled while the device reports it is connecting. Subscriptions
 * are made in onResume and cleared in onPause; on destroy the service is stopped and preset -1 is
 * sent.
 */
package com.prilevio.vivi.activity;

import androidx.core.util.Pair;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.vivi.adapters.VibrationAdapter;
import com.prilevio.vivi.android.R;
import com.prilevio.vivi.binding.RecyclerBaseBinding;
import com.prilevio.vivi.model.VibrationPattern;
import com.prilevio.vivi.service.BluetoothService;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class PresetVibrationsActivity extends BaseDrawerActivity {

    /**
     * Drawables for the classic section, in preset order. The array length (nine) sets how many
     * classic items exist and where the span lookup starts shifting view types.
     */
    private static final int[] patternResIds = {
            R.drawable.pattern1,
            R.drawable.pattern2,
            R.drawable.pattern3,
            R.drawable.pattern4,
            R.drawable.pattern5,
            R.drawable.pattern6,
            R.drawable.pattern7,
            R.drawable.pattern8,
            R.drawable.pattern9
    };

    /**
     * Kept apart from the base class disposables but cleared on the same pause, so both sets
     * subscribe again in onResume.
     */
    private final CompositeDisposable presetDisposables = new CompositeDisposable();

    /**
     * Holds the single active selection as (classic index, random index), with -1 meaning none,
     * and starts at (-1, -1). As a BehaviorSubject it replays the latest pair to each new
     * subscriber, so each resume sends the current preset again to a known device.
     */
    private final BehaviorSubject<Pair<Integer, Integer>> selectedSection = BehaviorSubject.createDefault(
            Pair.create(-1, -1)
    );

    private VibrationAdapter classicSection;
    private VibrationAdapter randomSection;
    private RecyclerBaseBinding presetsBinding;
    private SectionedRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.title.setText(R.string.preset_vibrations);
        binding.navigation.getMenu().findItem(R.id.preset_vibrations).setEnabled(false);

        // attachToParent is true, so the preset layout is placed inside the base drawer layout's
        // contentFrame.
        presetsBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_preset_vibrations, binding.contentFrame, true);

        adapter = new SectionedRecyclerViewAdapter();

        classicSection = createClassicSection();
        adapter.addSection(classicSection);

        randomSection = createRandomSection();
        adapter.addSection(randomSection);


        RecyclerView vibrationList = presetsBinding.vibrationList;
        vibrationList.setHasFixedSize(true);

        // Three spans per row: ordinary items take one span each, while positions whose adjusted
        // view type is 0 or 1 take all three.
        final GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: position 9 is the first one past the nine classic drawables, so its
                // adapter view type is reduced by 5 before the test, while positions 0 to 8 are
                // tested unchanged.
                int sectionViewType = adapter.getItemViewType(position);

                // Shift the view type of positions past the classic patterns.
                if (position >= patternResIds.length) {
                    sectionViewType -= 5;
                }

                if (sectionViewType == 0 || sectionViewType == 1) {
                    return 3;
                }

                return 1;
            }
        });

        vibrationList.setLayoutManager(manager);
        vibrationList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is stopped before the final command below, which goes straight through
        // bleDevice rather than through the service.
        stopService(new Intent(this, BluetoothService.class));

        // Send the "no preset" pattern to a known device.
        if (device != null) {
            // Completion and error both clear presetDisposables, which disposes this same
            // subscription once it has finished.
            presetDisposables.add(bleDevice.playPattern(device, (byte) -1)
                    .subscribe(
                            () -> clearDisposables(),
                            throwable -> onPresetError(throwable)
                    )
            );
        } else {
            presetDisposables.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Three subscriptions run while the screen is resumed. First, the connecting state enables
        // or disables the list on the main thread, since the handler touches a view. Second,
        // combineLatest pairs both sections' selected indices and emits again when either changes,
        // including the -1 resets that onSelectionChanged pushes. Third, selectedSection is mapped
        // to a preset byte, dropped while no device is known, and handed to sendPresetToDevice;
        // its errors go to the base class error consumer.
        presetDisposables.addAll(
                bleDevice.observeConnecting()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(connecting -> updateEnabledState(connecting)),

                Observable.combineLatest(
                        classicSection.selectedIndex,
                        randomSection.selectedIndex,
                        Pair::create
                )
                        .subscribe(selection -> onSelectionChanged(selection)),

                selectedSection
                        .map(selection -> mapSelectionToPreset(selection))
                        .doOnNext(preset -> Timber.d("Preset selected: %d", preset))
                        .filter(preset -> isDeviceConnected(preset))
                        .flatMapCompletable(preset -> sendPresetToDevice(preset))
                        .subscribe(
                                () -> {},
                                createErrorConsumer()
                        )
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        presetDisposables.clear();
    }

    private VibrationAdapter createClassicSection() {
        // Built from every entry of patternResIds, so the number of classic items follows that
        // array's length.
        return new VibrationAdapter(
                R.string.classic_patterns,
                createClassicItems(patternResIds.length),
                new int[] {
                        ContextCompat.getColor(this, R.color.colorActive),
                        ContextCompat.getColor(this, R.color.colorAccent)
                }
        );
    }

    private VibrationAdapter createRandomSection() {
        // Random patterns carry a drawable and a label, and list order gives their index, so
        // inner-only is random index 0.
        final List<VibrationPattern> patterns = Arrays.asList(
                new VibrationPattern(
                        R.drawable.pattern10,
                        R.string.inner_only
                ),
                new VibrationPattern(
                        R.drawable.pattern11,
                        R.string.outer_only
                ),
                new VibrationPattern(
                        R.drawable.pattern12,
                        R.string.inner_and_outer
                )
        );

        return new VibrationAdapter(
                R.string.random_patterns,
                patterns,
                new int[] {
                        ContextCompat.getColor(this, R.color.colorActive),
                        ContextCompat.getColor(this, R.color.colorAccent)
                }
        );
    }

    private List<VibrationPattern> createClassicItems(int count) {
        final List<VibrationPattern> patterns = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            patterns.add(new VibrationPattern(patternResIds[i]));
        }

        return patterns;
    }

    /**
     * The whole list is disabled while the device is connecting and enabled again once connecting
     * turns false.
     */
    private void updateEnabledState(Boolean connecting) {
        presetsBinding.vibrationList.setEnabled(!connecting);
    }

    /**
     * Keeps at most one section selected. Example: the stored pair is (-1, -1) and the user picks
     * classic item 2, so (2, -1) arrives; the first values differ, so a set random index is reset
     * and (2, -1) is stored. A changed second value instead resets the classic index and stores
     * (-1, second). The resets are emitted back into the combineLatest stream.
     */
    private void onSelectionChanged(Pair<Integer, Integer> selection) {
        Timber.d(
                "section changes: %s vs %s",
                selectedSection.getValue(),
                selection
        );

        // Changing sections? Then unselect the previous section.
        if (!Objects.equals(selection.first, selectedSection.getValue().first)) {
            if (randomSection.selectedIndex.getValue() != -1) {
                randomSection.selectedIndex.onNext(-1);
            }

            selectedSection.onNext(Pair.create(selection.first, -1));

        } else if (!Objects.equals(selection.second, selectedSection.getValue().second)) {
            if (classicSection.selectedIndex.getValue() != -1) {
                classicSection.selectedIndex.onNext(-1);
            }

            selectedSection.onNext(Pair.create(-1, selection.second));
        }

        // Every row is rebound so both sections show the new indices.
        adapter.notifyDataSetChanged();
    }

    /**
     * Classic index 4 gives preset 4. (-1, -1) gives -1. A random index is offset by
     * classicSection.getContentItemsTotal() so it lands after the classic numbers.
     */
    private Byte mapSelectionToPreset(Pair<Integer, Integer> selection) {
        // A classic index wins whenever it is set, even if the pair also holds a random index.
        if (!Objects.equals(selection.first, -1)) {
            // Classic sections.
            return selection.first.byteValue();
        } else {
            // Example with nine classic items: random index 2 gives preset 11.
            if (Objects.equals(selection.second, -1)) {
                // Nothing selected.
                return -1;
            }

            // Random sections.
            return (byte) (selection.second + classicSection.getContentItemsTotal());
        }
    }

    /**
     * Lets a preset through only while a device reference is held; the base class clears that
     * reference on a disconnect or BLE error.
     */
    private boolean isDeviceConnected(Byte preset) {
        return device != null;
    }

    private CompletableSource sendPresetToDevice(Byte preset) {
        // Playback goes through BluetoothService, not bleDevice: the intent carries the preset
        // byte, the device and action 1, and startService delivers it.
        Intent serviceIntent = new Intent(PresetVibrationsActivity.this, BluetoothService.class);
        serviceIntent.putExtra("preset", preset);
        serviceIntent.putExtra("device", device);
        serviceIntent.putExtra("action", 1);
        startService(serviceIntent);

        // Completes at once after starting the service, so flatMapCompletable never waits and the
        // stream keeps taking new selections.
        return Completable.complete();
    }

    /**
     * Both the success and error paths of the final destroy command end by clearing the preset
     * disposables.
     */
    private void clearDisposables() {
        presetDisposables.clear();
    }

    private void onPresetError(Throwable throwable) {
        presetDisposables.clear();
    }

}
