/*
 * Walks the user through a fixed series of guide pages, each an image, a title and a description,
 * with previous, next and finish controls. onCreateView fills the sections list, shows the page at
 * currentIndex and wires the buttons. Every page change goes through showSection, which fills the
 * views and then calls updateButtons to restyle the controls for that position. The sections list
 * and currentIndex are fields shared by all these methods, so setupSections must run before the
 * first showSection.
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
import com.britelor.gheteyab.databinding.FragmentGuideSellerBranchBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSellerBranchFragment extends Fragment {

    /**
     * Bundle keys used by newInstance to store the two strings and by onCreate to read them back;
     * both sides must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Set in onCreateView; the button helpers and showSection dereference it, so they may only run
     * after inflation.
     */
    FragmentGuideSellerBranchBinding binding;
    private List<Section> sections = new ArrayList<>();
    /**
     * Zero-based index into sections of the page on screen, kept between 0 and sections.size() - 1
     * by the click handlers.
     */
    private int currentIndex = 0;

    public GuideSellerBranchFragment() {
    }


    /**
     * Builds the fragment through an arguments bundle rather than constructor fields, so the
     * strings are still there when the system recreates the fragment with the empty constructor.
     */
    public static GuideSellerBranchFragment newInstance(String param1, String param2) {
        GuideSellerBranchFragment fragment = new GuideSellerBranchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created with the plain constructor instead of
        // newInstance, so both fields stay null then.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentGuideSellerBranchBinding.inflate(inflater, container, false);
        View view = binding.getRoot(); // استفاده از root

        // The list must be filled before showSection, which reads sections.get(currentIndex) and
        // would throw on an empty list.
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // Bounds check on top of the disabled state set by updateButtons, so the index can
            // never pass the last page.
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
            // Finishing the host activity closes the whole guide rather than just removing this
            // fragment.
            getActivity().finish();
        });

        return view;
    }

    private void setupSections() {
        // Clearing first keeps the list at three pages when the view is created again for the same
        // fragment instance; without it the pages would be appended a second time.
        sections.clear();
        sections.add(new Section(R.drawable.branch1
                , "1.  نمایش شعبه ها:"
                , "در این صفحه میتوانید لیست شعبه های خود را مشاهده و بر اساس فیلترشعبه های مد نظر را مشاهده کنید." +
                "همچنین میتوانید وضعیت شعبه را فعال یا غیرفعال کنید." +
                "با کلیک روی یک شعبه به صفحه جزئیات آن می روید. با کلیک بر روی دکمه افزودن شعبه میتوانید به صفحه ثبت شعبه بروید."
        ));



        sections.add(new Section(R.drawable.branch2
                ,"2.  افزودن شعبه:"
                , "در این صفحه با وارد کردن اطلاعاتی از جمله: نام، استان و شهر، شماره تلفن،" +
                "آدرس و بارگذاری موقعیت مکانی شعبه و کلیک روی دکمه افزودن شعبه، " +
                "شعبه مورد نظر را ایجاد کنید. با انتخاب استان، شهر های مربوط به همان استان قابل مشاهده و انتخاب هستند."
        ));

        sections.add(new Section(R.drawable.branch3
                ,"3.  جزئیات شعبه:"
                , "پس از ساخت شعبه در این قسمت میتوانید جزئیات شعبه را مشاهده کنید." +
                "اطلاعات شعبه از جمله نام، شماره، استان و شهر و موقعیت مکانی در این قسمت قابل مشاهده و ویرایش هستند با تغییر هر فیلد و کلیک روی دکمه ویرایش، شعبه شما ویرایش میشود." +
                "همچنین امکان مشاهده محصولات موجود در شعبه بصورت فیلترشده بر اساس دسته بندی و مدیریت آنها وجود دارد. میتوانید تعداد محصولات موجود را تغییر داده یا محصول را از شعبه حذف کنید. " +
                "همچنین با کلیک بر روی افزودن محصول میتوانید محصول مورد نظر را به شعبه اضافه کنید."
        ));



    }

    /**
     * Fills the views for one page and derives the progress as a whole-number percent: with three
     * pages, index 0 gives 1 * 100 / 3 = 33, index 1 gives 66 and index 2 gives 100.
     */
    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);

        // تنظیم پروگرس
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());
        // Shows the one-based page number, so index 0 displays 1.
        binding.txtPageInfo.setText(String.valueOf(index + 1));
        updateButtons();
    }

    private void updateButtons() {
        // The single-page case is handled first because there index 0 is also the last index, and
        // the first-page branch below would hide the finish button.
        int total = sections.size();

        // حالت خاص: فقط 1 صفحه
        if (total == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
            return;
        }

        // First page has nothing before it, last page shows finish in place of a usable next, and
        // every middle page enables both arrows with finish hidden.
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
        // Background, text color and arrow tint all switch together, so a button's look always
        // matches whether it is enabled.
        btn.setEnabled(true);
        btn.setBackgroundResource(R.drawable.guide_btn_blue);
        txt.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    private void disableButton(LinearLayout btn, TextView txt, ImageView img) {
        btn.setEnabled(false);
        btn.setBackgroundResource(R.drawable.guide_btn_gray);
        txt.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }

    /**
     * Plain holder for one guide page: a drawable resource id plus the title and body text shown
     * by showSection.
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
