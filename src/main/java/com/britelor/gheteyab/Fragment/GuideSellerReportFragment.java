/*
 * Runs the seller sales-report guide with the same page-by-page flow used for other guides.
 * onCreateView fills the page list, draws currentIndex through showSection, and wires previous,
 * next and finish clicks. showSection updates image, texts, progress and page number, then calls
 * updateButtons. That method picks arrow styles via enableButton and disableButton. The list holds
 * a single page, so only the first branch of updateButtons is reached, with both arrows disabled
 * and finish visible.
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
import com.britelor.gheteyab.databinding.FragmentGuideSellerReportBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSellerReportFragment extends Fragment {
    /**
     * Guide pages in display order; setupSections leaves exactly one.
     */
    private List<Section> sections = new ArrayList<>();
    FragmentGuideSellerReportBinding binding;
    /**
     * Current page. With one page, the click guards keep it at 0.
     */
    private int currentIndex = 0;
    /**
     * Keys linking newInstance's bundle to onCreate's reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public GuideSellerReportFragment() {
        // Required empty public constructor
    }
    /**
     * Stores both strings as arguments so they survive fragment recreation.
     */
    public static GuideSellerReportFragment newInstance(String param1, String param2) {
        GuideSellerReportFragment fragment = new GuideSellerReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when created through the empty constructor; fields remain null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here; the fragment manager places the returned root.
        binding = FragmentGuideSellerReportBinding.inflate(inflater, container, false);
        // Pages must exist before showSection calls sections.get.
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // With one page, sections.size() - 1 is 0, so this never advances.
            if (currentIndex < sections.size() - 1) {
                currentIndex++;
                showSection(currentIndex);
            }
        });

        binding.btnPrev.setOnClickListener(v -> {
            // currentIndex is already 0 with one page, so this branch is never taken.
            if (currentIndex > 0) {
                currentIndex--;
                showSection(currentIndex);
            }
        });

        // Ends the hosting activity, which is the only way out offered on the single page.
        binding.btnfinish.setOnClickListener(v -> {
            getActivity().finish();
        });

        return binding.getRoot();
    }

    /**
     * One page: drawable id, heading and description.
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

    private void setupSections() {
        // Clearing avoids a duplicate page when the view is created again.
        sections.clear();
        sections.add(new Section(R.drawable.shopreport1,
                "1.  گزارش فروش فروشگاه شما:",
                "در این صفحه اطلاعاتی مانند مجموع فروش ماهانه، گوناگونی محصولات و تعداد سفارشات نمایش داده میشوند. همچنین روندی از کار های انجام شده را در قالب نمودار مشاهده میکنید برای مثال میتوانید ببینید که کدام شعبه چقدر فروش داشته است و ... . این نمودار بر اساس فیلتر زمان که شامل هفتگی، ماهانه و سالانه هست قابل نمایش است."));
    }

    /**
     * Renders the page and then restyles the controls.
     */
    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // With one page, index 0 gives 1 * 100 / 1 = 100, so the bar is full at once.
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());

        // One-based page number, here always "1".
        binding.txtPageInfo.setText(String.valueOf(index+1));

        updateButtons();
    }

    /**
     * Checked in order; total == 1 wins before the first-page case, keeping finish visible.
     */
    private void updateButtons() {
        int total = sections.size();

        if (total == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
        }

        else if (currentIndex == 0) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        }
        else if (currentIndex == total - 1) {
            enableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
        }
        else {
            enableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        }
    }


    /**
     * Blue styling for an active control; needs an attached context.
     */
    private void enableButton(LinearLayout button, TextView label, ImageView icon) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.guide_btn_blue);
        label.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    /**
     * Gray styling and disabled state for an inactive control.
     */
    private void disableButton(LinearLayout button, TextView label, ImageView icon) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.guide_btn_gray);
        label.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }



}
