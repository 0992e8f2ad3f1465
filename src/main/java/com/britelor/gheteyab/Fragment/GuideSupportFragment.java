/*
 * Walks the user through a two-page support guide, each page showing an image, a title, a
 * description, a progress bar and a page number. onCreateView rebuilds the section list, draws the
 * page at currentIndex and installs listeners for previous, next and finish. Every page change
 * runs showSection, which refreshes the content and then updateButtons, which calls enableButton
 * and disableButton to style the controls for a first, middle or last page. The section list and
 * currentIndex belong to the fragment instance and survive a rebuild of its view.
 */
package com.britelor.gheteyab.Fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentGuideSupportBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSupportFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    FragmentGuideSupportBinding binding;

    /**
     * Ordered guide pages; after setupSections it holds two entries, so only indexes 0 and 1 are
     * valid.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Zero-based page now showing, changed only by the next and previous listeners within the list
     * bounds.
     */
    private int currentIndex = 0;

    public GuideSupportFragment() {
    }

    /**
     * Packs the two strings into the arguments Bundle so they come back in onCreate, including
     * after the framework recreates the fragment.
     */
    public static GuideSupportFragment newInstance(String param1, String param2) {
        GuideSupportFragment fragment = new GuideSupportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created with the empty constructor directly,
        // leaving both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentGuideSupportBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The list must be filled before showSection calls sections.get; setupSections clears it
        // first, so rebuilding the view keeps exactly two pages.
        setupSections();
        // Draws the stored index, so a rebuilt view returns to the page the user had reached
        // instead of page one.
        showSection(currentIndex);

        // From index 0 of two pages the test 0 < 1 passes and the index becomes 1; on index 1 the
        // test 1 < 1 fails and the click does nothing.
        binding.btnNext.setOnClickListener(v -> {
            if (currentIndex < sections.size() - 1) {
                currentIndex++;
                showSection(currentIndex);
            }
        });

        // Mirror of next: at index 1 it steps back to 0, and at index 0 the click is ignored.
        binding.btnPrev.setOnClickListener(v -> {
            if (currentIndex > 0) {
                currentIndex--;
                showSection(currentIndex);
            }
        });

        // Closes the hosting activity; updateButtons shows this control only on the last page.
        binding.btnfinish.setOnClickListener(v -> {

            getActivity().finish();

        });

        return view;
    }

    private void setupSections() {
        // Clearing keeps repeated calls from doubling the list to four pages, which would also
        // halve the progress steps.
        sections.clear();
        sections.add(new Section(
                R.drawable.support1,
                "1.  \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u06cc\u0634 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0647\u0627 :",
                "\u062f\u0627\u062e\u0644 \u0635\u0641\u062d\u0647 \u067e\u0634\u062a\u0628\u0627\u0646\u06cc \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0632\u062f\u0646 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0622\u0628\u06cc \u0631\u0646\u06af \u067e\u0627\u06cc\u06cc\u0646 \u0635\u0641\u062d\u0647 \u06cc\u06a9  \u0645\u0634\u06a9\u0644 \u0631\u0627 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f \u0645\u0627\u0646\u0646\u062f \u067e\u06cc\u062f\u0627 \u0646\u06a9\u0631\u062f\u0646 \u06cc\u06a9 \u0645\u062d\u0635\u0648\u0644 \u0648... \u060c \u062f\u0631  \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0645\u0627\u0645\u06cc \u062a\u06cc\u06a9\u062a \u0647\u0627\u06cc\u06cc \u06a9\u0647 \u062b\u0628\u062a \u06a9\u0631\u062f\u06cc\u062f \u0631\u0648 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f \u060c \u062f\u0631 \u0628\u0627\u0644\u0627\u06cc \u0635\u0641\u062d\u0647 \u062f\u0648 \u0648\u0636\u0639\u06cc\u062a \u067e\u0627\u0633\u062e \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u0648 \u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u0628\u0631\u0627\u06cc \u067e\u0627\u0633\u062e \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f \u06a9\u0647 \u0628\u0627 \u0632\u062f\u0646  \u0631\u0648\u06cc \u0647\u0631\u06a9\u062f\u0627\u0645 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u06cc\u06a9\u062a \u0647\u0627\u06cc \u0622\u0646 \u0648\u0636\u0639\u06cc\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f \u060c \u0628\u0627\u0644\u0627\u06cc \u0642\u0633\u0645\u062a \u062f\u0648  \u0648\u0636\u0639\u06cc\u062a \u06cc\u06a9 \u06a9\u0627\u062f\u0631 \u0622\u0628\u06cc \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u0647 \u06a9\u0647 \u0628\u0627 \u0632\u062f\u0646 \u0631\u0648\u06cc \u0622\u0646 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u06cc\u06a9\u062a \u0647\u0627 \u0631\u0627 \u0628\u0631 \u0627\u0633\u0627\u0633 \u0632\u0645\u0627\u0646 \u0645\u0631\u062a\u0628 \u06a9\u0646\u06cc\u062f. "
        ));
        // List position sets the page order; this entry is shown second and makes the total two
        // for progress and button logic.
        sections.add(new Section(
                R.drawable.support2,
                "2.  \u0635\u0641\u062d\u0647 \u0686\u062a \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc :",
                "\u062f\u0627\u062e\u0644 \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0686\u062a \u0647\u0627\u06cc \u0642\u0628\u0644\u06cc \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0645\u0648\u0631\u062f \u0645\u0648\u0636\u0648\u0639 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0645\u0648\u0631\u062f \u0646\u0638\u0631  \u0628\u0628\u06cc\u0646\u06cc\u062f \u0648 \u06cc\u0627 \u0628\u0647 \u0686\u062a \u062e\u0648\u062f \u0627\u062f\u0645\u0647 \u062f\u0647\u06cc\u062f. "
        ));


    }

    /**
     * Refreshes every per-page view from index and then restyles the controls; callers update
     * currentIndex before calling so updateButtons sees the new page.
     */
    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // Integer percent of pages reached: index 0 gives 1 * 100 / 2 = 50 and index 1 gives 2 *
        // 100 / 2 = 100; with three pages the first would show 33 because the remainder is
        // dropped.
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());
        // One-based label, so index 1 is shown as 2.
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        updateButtons();
    }

    private void updateButtons() {
        int totalSections = sections.size();

        // A single page counts as both first and last, so both arrows are disabled and finish is
        // shown; checked before the index tests because they would hide finish.
        if (totalSections == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
            return;
        }

        // First of several pages: nothing lies before it, so back is disabled and finish stays
        // hidden.
        if (currentIndex == 0) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        } else if (currentIndex == totalSections - 1) {
            // Last page: next is disabled and finish appears as the way out.
            enableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
        } else {
            // Middle page with neighbours on both sides; only reachable with three or more pages,
            // since two pages give index 0 or 1 only.
            enableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        }
    }

    /**
     * Enabled styling uses the blue background and arrowblue tint for both text and icon;
     * requireContext needs the fragment attached, which holds during view creation and clicks.
     */
    private void enableButton(LinearLayout button, TextView text, ImageView icon) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.guide_btn_blue);
        text.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                requireContext().getColor(R.color.arrowblue)));
    }

    /**
     * Gray counterpart of enableButton; setEnabled(false) also stops the layout from performing
     * its click on touch.
     */
    private void disableButton(LinearLayout button, TextView text, ImageView icon) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.guide_btn_gray);
        text.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                requireContext().getColor(R.color.gray)));
    }

    /**
     * One guide page: the drawable resource id and the two texts drawn together by showSection.
     */
    private class Section {
        int imageRes;
        String title;
        String description;

        Section(int imageRes, String title, String description) {
            this.imageRes = imageRes;
            this.title = title;
            this.description = description;
        }
    }
}
