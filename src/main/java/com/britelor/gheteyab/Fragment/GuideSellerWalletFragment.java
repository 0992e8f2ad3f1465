/*
 * Shows a one-page seller wallet guide made of an image, a title, a description, a progress bar
 * and a page number, with previous, next and finish controls. onCreateView fills the section list,
 * draws the page at currentIndex and wires the three click listeners. Each page change goes
 * through showSection, which redraws the content and then calls updateButtons to style the
 * controls through enableButton and disableButton. The list and currentIndex live on the fragment
 * instance, so they outlast a rebuilt view.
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
import com.britelor.gheteyab.databinding.FragmentGuideSellerWalletBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSellerWalletFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    FragmentGuideSellerWalletBinding binding;

    /**
     * Pages in display order; showSection indexes into it, so it must hold at least one entry
     * before the first draw.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Zero-based page now showing; the click listeners keep it between 0 and sections.size() - 1.
     */
    private int currentIndex = 0;

    public GuideSellerWalletFragment() {
    }

    /**
     * The strings travel in a Bundle set with setArguments, so the framework can hand them back
     * when it recreates the fragment through the empty constructor.
     */
    public static GuideSellerWalletFragment newInstance(String param1, String param2) {
        GuideSellerWalletFragment fragment = new GuideSellerWalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments exist when the fragment was built with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentGuideSellerWalletBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Sections must exist before showSection reads them; setupSections clears first, so a
        // second onCreateView on the same instance does not add the page twice.
        setupSections();
        // Uses the stored index rather than 0, so a rebuilt view reopens on the page that was
        // showing.
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // Bounds the index even though updateButtons also disables this control on the last
            // page; with the single page here a click never advances.
            if (currentIndex < sections.size() - 1) {
                currentIndex++;
                showSection(currentIndex);
            }
        });

        binding.btnPrev.setOnClickListener(v -> {
            if (currentIndex > 0) {
                currentIndex--;
                showSection(currentIndex);
            }
        });

        // Finish closes the whole hosting activity, not just this fragment.
        binding.btnfinish.setOnClickListener(v -> {

            getActivity().finish();

        });

        return view;
    }

    private void setupSections() {
        // Without the clear, repeated calls would stack duplicate pages and raise the total used
        // for progress and button states.
        sections.clear();
        sections.add(new Section(
                R.drawable.sellerwallet1,
                "1.  \u06a9\u06cc\u0641 \u067e\u0648\u0644 \u0634\u0645\u0627:",
                "\u062f\u0631 \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627\u0646\u06a9\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u0631\u0648\u06cc\u062a \u0648 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0647\u0633\u062a\u0646\u062f \u0648 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0648 \u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u062e\u0648\u062f \u0631\u0627 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u06a9\u0646\u06cc\u062f. " +
                        "\u0647\u0645\u0686\u0646\u06cc\u0646 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u06cc\u0641 \u067e\u0648\u0644 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f. " +
                        "\u0628\u0627 \u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0645\u0628\u0644\u063a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062f\u0631 \u0642\u0633\u0645\u062a \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0631\u062f\u0627\u0634\u062a \u0648 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u062f\u0645\u06cc\u0646 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0631\u062f \u06cc\u0627 \u062a\u0623\u06cc\u06cc\u062f \u0645\u06cc\u06a9\u0646\u062f."
        ));


    }

    /**
     * Content, progress and page label all come from index; updateButtons runs last and reads
     * currentIndex, which callers set before calling.
     */
    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // Integer percent of pages reached: with one page, index 0 gives (0 + 1) * 100 / 1 = 100.
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        updateButtons();
    }

    private void updateButtons() {
        int totalSections = sections.size();

        // Tested first because a lone page is both first and last; falling through would take the
        // currentIndex == 0 branch and hide finish.
        if (totalSections == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
            return;
        }

        if (currentIndex == 0) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        } else if (currentIndex == totalSections - 1) {
            // Last of several pages: back stays usable and finish replaces next as the way
            // forward.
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
     * Enabled look is a blue background with arrowblue text and icon tint; requireContext throws
     * if the fragment is not attached, which holds during onCreateView and clicks.
     */
    private void enableButton(LinearLayout button, TextView text, ImageView icon) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.guide_btn_blue);
        text.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                requireContext().getColor(R.color.arrowblue)));
    }

    /**
     * Mirror of enableButton with gray styling; a disabled view does not perform its click on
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
     * One guide page: a drawable resource id plus the title and description shown with it.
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
