/*
 * Shows a short guide of illustrated pages and lets the user step back and forth through them
 * before finishing. onCreateView builds the page list, displays the page at currentIndex and
 * attaches the previous, next and finish handlers. Each step calls showSection, which writes the
 * image, title, text, progress and page number and then lets updateButtons restyle the controls.
 * The page list and currentIndex are fields read by all these methods.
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
import com.britelor.gheteyab.databinding.FragmentGuideSellerContactBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSellerContactFragment extends Fragment {

    /**
     * Keys under which newInstance writes its two strings into the arguments bundle and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Assigned during onCreateView; every view update below goes through it.
     */
    FragmentGuideSellerContactBinding binding;
    private List<Section> sections = new ArrayList<>();
    /**
     * Not reset in onCreateView, so while this fragment instance lives a rebuilt view reopens on
     * the page last shown.
     */
    private int currentIndex = 0;

    public GuideSellerContactFragment() {
    }


    /**
     * Packs both strings into the arguments bundle, which survives the fragment being recreated by
     * the system.
     */
    public static GuideSellerContactFragment newInstance(String param1, String param2) {
        GuideSellerContactFragment fragment = new GuideSellerContactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor has no arguments, leaving both strings null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentGuideSellerContactBinding.inflate(inflater, container, false);
        View view = binding.getRoot(); // استفاده از root

        // Must run before showSection, since the page lookup needs a filled list.
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // The index only moves while a page exists in that direction, even if a click arrives
            // on a disabled control.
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
            // Ends the hosting activity, which is how the user leaves the guide.
            getActivity().finish();
        });
        return view;
    }

    private void setupSections() {
        // Emptied before adding so a second onCreateView on the same instance still ends with
        // exactly two pages.
        sections.clear();
        sections.add(new Section(R.drawable.contactkharidar1
                , "1.  صفحه لیست ارتباط با مشتری:"
                , "داخل این صفحه میتوانید تمام چت هایی که با خریداران مختلف انجام شده را مشاهده کنید و وقتی روی هرکدام کلیک کنید" +
                " وارد صفحه چت با آن خریدار  میشوید ، بالای صفحه داخل کادر آبی رنگ قسمت فیلتر وضعیت قرار داده شده که " +
                " با کلیک کردن روی آن میتوانید چت های انجام شده را بر اساس تاریخ مرتب  کنید."
        ));

        sections.add(new Section(R.drawable.contactkharidar2
                ,"2.  صفحه چت با مشتری:"
                , "داخل این صفحه میتوانید چت های قبلی خود را با خریدار مورد نظر  " +
                "ببینید و یا به چت خود ادمه دهید."
        ));
    }

    private void showSection(int index) {
        // Throws if index is outside the list; the click handlers keep it in range.
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);

        // تنظیم پروگرس
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());
        // Page number is one-based; the progress above is an integer percent, so with two pages
        // index 0 gives 50 and index 1 gives 100.
        binding.txtPageInfo.setText(String.valueOf(index + 1));
        updateButtons();
    }

    private void updateButtons() {
        // With only one page, index 0 would match both the first and last cases below, so that
        // case returns early with both arrows disabled and finish shown.
        int total = sections.size();

        // حالت خاص: فقط 1 صفحه
        if (total == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
            return;
        }

        // With two pages, index 0 shows only next enabled, and index 1 is the last page, showing
        // previous and finish.
        if (currentIndex == 0) {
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

    //  متدهای کمکی برای تنظیم دکمه‌ها
    private void enableButton(LinearLayout btn, TextView txt, ImageView img) {
        // Color lookups go through requireContext, which throws if the fragment is not attached to
        // a context.
        btn.setEnabled(true);
        btn.setBackgroundResource(R.drawable.guide_btn_blue);
        txt.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    private void disableButton(LinearLayout btn, TextView txt, ImageView img) {
        // Mirror of enableButton: turns clicks off and paints the background, text and arrow gray
        // together.
        btn.setEnabled(false);
        btn.setBackgroundResource(R.drawable.guide_btn_gray);
        txt.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }

    /**
     * One guide page as shown by showSection: an image resource id, a heading and the explanatory
     * text.
     */
    private class Section {
        int imageRes; // تصویر
        String title;    // عنوان
        String description;    // توضیحات

        Section(int imageRes, String title, String description) {
            this.imageRes = imageRes;
            this.title = title;
            this.description = description;
        }
    }
}
