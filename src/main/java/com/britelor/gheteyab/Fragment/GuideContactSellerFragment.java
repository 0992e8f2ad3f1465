/*
 * Presents a two-page illustrated walkthrough about seller chats, with Previous and Next arrows, a
 * progress bar and a page number. onCreateView fills the page list, shows the page at currentIndex
 * and wires the arrows to move that index by one and redraw. Each redraw sets the image, title and
 * body, updates progress and page number, then restyles both arrows and shows or hides the finish
 * button for the new position. The finish button closes the hosting activity. setupSections must
 * run before showSection, because showSection reads from the list.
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

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentGuideContactSellerBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideContactSellerFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * View binding for the inflated layout; assigned in onCreateView and read by every render and
     * styling method, so those only work after inflation.
     */
    FragmentGuideContactSellerBinding binding;
    private String mParam1;
    private String mParam2;

    /**
     * Ordered pages of the guide; a page's position here is the shown page number minus one.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Zero-based page being shown. It lives on the fragment rather than the view, so a re-inflated
     * view reopens on the same page. The click handlers keep it within 0..sections.size()-1.
     */
    private int currentIndex = 0;

    /**
     * Stores both strings as fragment arguments, which the system keeps and hands back to onCreate
     * when it recreates the fragment.
     */
    public static GuideContactSellerFragment newInstance(String param1, String param2) {
        GuideContactSellerFragment fragment = new GuideContactSellerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the no-argument constructor instead
        // of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentGuideContactSellerBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Order matters: showSection indexes into sections, so the list must be filled first or
        // get() would throw.
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // This bounds check stops the index going past the last page, even though the arrow is
            // also disabled there.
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

        binding.btnfinish.setOnClickListener(v -> {
            // Ends the whole hosting activity, not just this fragment; getActivity() returns null
            // if the fragment is detached.
            getActivity().finish();
        });


        return view;
    }

    private void setupSections() {
        // Clearing first means a call on each view inflation rebuilds the same two pages instead
        // of appending duplicates.
        sections.clear();
        sections.add(new Section(R.drawable.contactseller1,
                "1.  صفحه نمایش لیست ارتباطات با فروشنده :",
                "داخل این صفحه میتوانید تمام چت هایی که با فروشنده های مختلف انجام شده را مشاهده کنید و وقتی روی هرکدام کلیک کنید وارد صفحه چت با آن فروشنده  میشوید ، بالای صفحه داخل کادر آبی رنگ قسمت فیلتر وضعیت قرار داده شده که  با کلیک کردن روی آن میتوانید چت های انجام شده را بر اساس تاریخ مرتب  کنید. "));

        sections.add(new Section(R.drawable.contactseller2,
                "2.  صفحه چت با فروشنده :",
                "داخل این صفحه میتوانید چت های قبلی خود را با فروشنده ی مورد نظر  ببینید و یا به چت خود ادمه دهید. "));

    }

    private void showSection(int index) {
        Section s = sections.get(index);
        binding.image.setImageResource(s.imageRes);
        binding.title.setText(s.title);
        binding.text.setText(s.description);

        // Truncated percentage of pages reached: with 2 pages, index 0 gives (1*100)/2 = 50 and
        // index 1 gives 100; with 3 pages, index 0 gives 33. An empty list would make get() above
        // throw before this division.
        int progress = ((index + 1) * 100) / sections.size();
        binding.progressBar.setProgress(progress);
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        // Button styling reads currentIndex, not the index parameter; every caller here passes
        // currentIndex, so the two agree.
        updateButtons();

    }

    private void updateButtons() {
        int total = sections.size();

        // The single-page case is tested first, because page 0 is then also the last page: both
        // arrows go off and finish is shown.
        if (total == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
        } else if (currentIndex == 0) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            enableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.GONE);
        } else if (currentIndex == total - 1) {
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
     * Enabled look uses a blue background, text colour and icon tint. requireContext throws
     * IllegalStateException if the fragment is not attached.
     */
    private void enableButton(LinearLayout btn, TextView txt, ImageView img) {
        btn.setEnabled(true);
        btn.setBackgroundResource(R.drawable.guide_btn_blue);
        txt.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(
                requireContext().getColor(R.color.arrowblue)
        ));
    }

    /**
     * A disabled view does not deliver clicks to its listener, so the bounds checks in the
     * listeners act as a second guard.
     */
    private void disableButton(LinearLayout btn, TextView txt, ImageView img) {
        btn.setEnabled(false);
        btn.setBackgroundResource(R.drawable.guide_btn_gray);
        txt.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(
                requireContext().getColor(R.color.gray)
        ));
    }

    /**
     * Holds one page: a drawable resource id, a title and body text, in the order setupSections
     * passes them.
     */
    private class Section {
        int imageRes;
        String title, description;

        Section(int imageRes, String title, String description) {
            this.imageRes = imageRes;
            this.title = title;
            this.description = description;
        }
    }
}
