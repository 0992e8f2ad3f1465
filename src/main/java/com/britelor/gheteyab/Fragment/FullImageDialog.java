/*
 * Shows a list of image URLs full screen in a swipeable pager, opening at a chosen index; tapping
 * the background closes it. The two-argument constructor stores both values in the arguments,
 * onCreate reads them back, onCreateView builds the pager from them, and onStart stretches the
 * dialog window to fill the screen.
 */
package com.britelor.gheteyab.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.britelor.gheteyab.Adapter.FullImagePagerAdapter;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;

public class FullImageDialog extends DialogFragment {

    private List<String> imageUrls;
    private int startPosition;

    /**
     * The framework needs an empty constructor to recreate the dialog; the arguments it restores
     * supply the data.
     */
    public FullImageDialog() {
    }

    public FullImageDialog(List<String> imageUrls, int startPosition) {
        // Kept in the arguments, so the fragment manager can rebuild the dialog after recreation.
        Bundle args = new Bundle();
        // putStringArrayList takes an ArrayList, so the given list is copied into one.
        args.putStringArrayList("imageUrls", new ArrayList<>(imageUrls));
        args.putInt("startPosition", startPosition);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so a new dialog must come from the
        // two-argument constructor.
        imageUrls = requireArguments().getStringArrayList("imageUrls");
        startPosition = requireArguments().getInt("startPosition");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_image, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.viewPager);
        FullImagePagerAdapter adapter = new FullImagePagerAdapter(requireContext(), imageUrls);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the start image without a scroll animation.
        viewPager.setCurrentItem(startPosition, false);

        view.setOnClickListener(v -> dismiss());

        viewPager.setOnClickListener(v -> {

        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialogTheme;
    }
}
