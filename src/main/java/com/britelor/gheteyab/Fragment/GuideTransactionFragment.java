/*
 * Presents a one-page transaction guide with an image, a title, a description, a progress bar and
 * a page number, plus previous, next and finish controls. onCreateView fills the section list
 * once, draws the page at currentIndex and wires the click listeners. Page changes go through
 * showSection, which sets the content and calls updateButtons to style the controls with
 * enableButton and disableButton. The list and currentIndex are held by the fragment instance and
 * carry over when the view is rebuilt.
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
import com.britelor.gheteyab.databinding.FragmentGuideTransactionBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideTransactionFragment extends Fragment {
    /**
     * Keys under which newInstance stores the two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    FragmentGuideTransactionBinding binding;

    /**
     * Guide pages in display order; holds one entry after setupSections, so index 0 is the only
     * valid page.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Zero-based page now showing; with one page the listeners never move it off 0.
     */
    private int currentIndex = 0;

    public GuideTransactionFragment() {
    }

    /**
     * Stores the strings in the arguments Bundle so onCreate can read them, also after the
     * framework recreates the fragment.
     */
    public static GuideTransactionFragment newInstance(String param1, String param2) {
        GuideTransactionFragment fragment = new GuideTransactionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing when the empty constructor is used directly; the fields then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentGuideTransactionBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // setupSections appends without clearing, so this guard is what stops a rebuilt view from
        // adding the page a second time.
        if (sections.isEmpty()) {
            setupSections();
        }
        // Draws the stored index, so a rebuilt view shows the page that was showing before.
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // With one page the test 0 < 0 fails, so a click changes nothing.
            if (currentIndex < sections.size() - 1) {
                currentIndex++;
                showSection(currentIndex);
            }
        });

        binding.btnPrev.setOnClickListener(v -> {
            // At index 0 the test fails and the click is ignored, which with one page is every
            // time.
            if (currentIndex > 0) {
                currentIndex--;
                showSection(currentIndex);
            }
        });

        // Closes the whole hosting activity rather than only this fragment.
        binding.btnfinish.setOnClickListener(v -> {

            getActivity().finish();

        });

        return view;
    }

    /**
     * Appends only, so it relies on onCreateView calling it while the list is empty.
     */
    private void setupSections() {
        sections.add(new Section(
                R.drawable.transaction1,
                "1.  \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u06cc\u0634 \u0644\u06cc\u0633\u062a \u062a\u0631\u0627\u06a9\u0646\u0634 \u0647\u0627:",
                "\u062f\u0631 \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0644\u06cc\u0633\u062a\u06cc \u0627\u0632 \u062a\u0631\u0627\u06a9\u0646\u0634 \u0647\u0627\u06cc \u06a9\u0647 \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f\u0647 \u0627\u06cc\u062f -\u0686\u0647 \u0628\u0627 \u06a9\u06cc\u0641 \u067e\u0648\u0644 \u0648 \u0686\u0647 \u0628\u0635\u0648\u0631\u062a \u0622\u0646\u0644\u0627\u06cc\u0646- \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f. "
        ));


    }

    /**
     * Sets image, texts, progress and label from index, then restyles the controls from
     * currentIndex, which callers set first.
     */
    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // Integer percent of pages reached: the one page gives (0 + 1) * 100 / 1 = 100.
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        updateButtons();
    }

    private void updateButtons() {
        int totalSections = sections.size();

        // With the single page built here this branch is the one taken: both arrows disabled and
        // finish shown, returning before the index tests, which would hide finish on index 0.
        if (totalSections == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
            return;
        }

        // First of several pages: back disabled, next enabled, finish hidden.
        if (currentIndex == 0) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        } else if (currentIndex == totalSections - 1) {
            // Last of several pages: next disabled and finish made visible.
            enableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
        } else {
            enableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        }
    }

    /**
     * Blue enabled styling for layout, text and icon tint; requireContext requires the fragment
     * attached, which holds in onCreateView and click handlers.
     */
    private void enableButton(LinearLayout button, TextView text, ImageView icon) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.guide_btn_blue);
        text.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                requireContext().getColor(R.color.arrowblue)));
    }

    /**
     * Gray disabled styling; setEnabled(false) also keeps the layout from performing its click on
     * touch.
     */
    private void disableButton(LinearLayout button, TextView text, ImageView icon) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.guide_btn_gray);
        text.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                requireContext().getColor(R.color.gray)));
    }

    /**
     * One guide page: a drawable resource id with the title and description drawn beside it.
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
