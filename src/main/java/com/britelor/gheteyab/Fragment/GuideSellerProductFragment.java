/*
 * Runs a step-by-step seller guide about managing products, with one page of image, heading and
 * description shown at a time. onCreateView builds the page list with setupSections and draws the
 * current page with showSection. The next and previous clicks move currentIndex and redraw.
 * showSection calls updateButtons, which styles the previous and next controls through
 * enableButton and disableButton and shows the finish control only on the last page.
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
import com.britelor.gheteyab.databinding.FragmentGuideSellerProductBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSellerProductFragment extends Fragment {
    /**
     * Ordered guide pages. Index 0 is the first page shown; refilled by setupSections each time
     * the view is created.
     */
    private List<Section> sections = new ArrayList<>();
    FragmentGuideSellerProductBinding binding;
    /**
     * Page on screen, kept within 0 to sections.size() - 1 by the click guards. It is a field and
     * is not reset in onCreateView, so a recreated view reopens on the same page.
     */
    private int currentIndex = 0;
    /**
     * Bundle keys shared by newInstance (write) and onCreate (read).
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public GuideSellerProductFragment() {
        // Required empty public constructor
    }
    /**
     * Puts both strings into the argument bundle, which the framework keeps and hands back after
     * the fragment is recreated, so onCreate can read them again.
     */
    public static GuideSellerProductFragment newInstance(String param1, String param2) {
        GuideSellerProductFragment fragment = new GuideSellerProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentGuideSellerProductBinding.inflate(inflater, container, false);
        // Must run before showSection, which reads sections.get(currentIndex).
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // Upper guard: with 3 pages, currentIndex stops at 2.
            if (currentIndex < sections.size() - 1) {
                currentIndex++;
                showSection(currentIndex);
            }
        });

        binding.btnPrev.setOnClickListener(v -> {
            // Lower guard keeps currentIndex from going below 0.
            if (currentIndex > 0) {
                currentIndex--;
                showSection(currentIndex);
            }
        });

        // Closes the whole hosting activity, not just this fragment.
        binding.btnfinish.setOnClickListener(v -> {
            getActivity().finish();
        });

        return binding.getRoot();
    }

    /**
     * One guide page: drawable resource id, heading text and body text.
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

    /**
     * Clearing first stops a second onCreateView from appending the same pages again. Insertion
     * order is page order.
     */
    private void setupSections() {
        sections.clear();
        sections.add(new Section(R.drawable.ghete1,
                "1.  مدیریت قطعات:",
                "در این صفحه میتوانید لیست محصولات خود را مشاهده و در صورت نیاز محصولی را حذف کنید. همچنین امکان مشاهده محصولات بر اساس دسته بندی هم وجود دارد.با کلیک روی هر محصول به صفحه جزئیات آن میروید و با کلیک بر روی افزودن محصول وارد صفحه ثبت محصول میشوید."));
        sections.add(new Section(R.drawable.ghete2,
                "2.  افزودن محصول:",
                "در این صفحه امکان ثبت محصول جدید وجود دارد. قسمت قیمت محصول شامل دو بخش مستقل از نرخ ارز و وابسته به نرخ ارز هست. در قسمت مستقل از نرخ ارز میتوانید قیمت را بر اساس تومان و در قسمت وابسته به نرخ ارز میتوانید قیمت را بر اساس دلار یا یورو وارد کنید. با انتخاب دسته بندی میتوانید ویژگی های مربوط به دسته بندی انتخاب شده را مقداردهی کنید. همچنین میتوانید به تعداد دلخواه عکس هایی را برای محصول قرار دهید. در آخر با کلیک بر روی دکمه افزودن میتوانید محصول خود را بسازید."));
        sections.add(new Section(R.drawable.ghete3,
                "3.  جزئیات محصول:",
                "در این صفحه میتوانید اطلاعات محصول را مشاهده و ویرایش کنید همچنین اگر قصد دارید روی محصولی تخفیف اعمال کنید میتوانید در بخش تخفیف، تخفیف مد نظر را برای محصول اعمال کنید. امکان کم یا زیاد کردن تصاویر محصول هم موجود است."));
    }

    /**
     * Draws the page at index and then restyles the controls. The index must already be valid,
     * since sections.get throws otherwise.
     */
    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // Integer percentage of pages reached. With 3 pages, index 1 gives 2 * 100 / 3 = 66 and
        // the last page gives 100.
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());

        // Shown number is one-based: index 0 displays "1".
        binding.txtPageInfo.setText(String.valueOf(index+1));

        updateButtons();
    }

    /**
     * The single-page case is tested first so that a one-page guide gets finish shown and both
     * arrows disabled. Otherwise the currentIndex == 0 branch would hide finish.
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
     * Blue background, label and icon tint. requireContext throws if the fragment is not attached.
     */
    private void enableButton(LinearLayout button, TextView label, ImageView icon) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.guide_btn_blue);
        label.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    /**
     * Gray counterpart of enableButton. setEnabled(false) also turns off the layout's enabled
     * state.
     */
    private void disableButton(LinearLayout button, TextView label, ImageView icon) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.guide_btn_gray);
        label.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }



}
