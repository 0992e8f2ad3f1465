/*
 * Walks the user through a two-page illustrated guide to the cart and checkout screens.
 * setupSections fills the page list, and showSection draws the page at currentIndex with its
 * image, title, text, progress and page number. updateButtons then enables or greys out the
 * previous and next buttons and shows the finish button on the last page. The next and previous
 * listeners move currentIndex within the list and redraw, and finish closes the hosting activity.
 * setupSections must run before the first showSection, since sections.get throws on an empty list.
 */
package com.britelor.gheteyab.Fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentGuideCartBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideCartFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private List<Section> sections = new ArrayList<>();
    /**
     * The next and previous listeners keep currentIndex between 0 and sections.size() - 1.
     */
    private int currentIndex = 0;
    FragmentGuideCartBinding binding;

    /**
     * Stores the two strings as arguments so they survive recreation; onCreate copies them into
     * mParam1 and mParam2.
     */
    public static GuideCartFragment newInstance(String param1, String param2) {
        GuideCartFragment fragment = new GuideCartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentGuideCartBinding.inflate(inflater, container, false);
        View view = binding.getRoot();


        // sections is cleared and refilled, so rebuilding the view does not add the pages twice.
        // Because currentIndex is a field, a rebuilt view shows the page this instance last
        // reached.
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // The bound check makes a tap on the last page do nothing, on top of the button being
            // disabled there.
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
            // Finish ends the whole hosting activity, not just this fragment.
            getActivity().finish();
        });

        return view;
    }

    private void setupSections() {
        sections.clear();
        sections.add(new Section(
                R.drawable.cart1,
                "1.  صفحه سبد خرید:",
                "در این صفحه اگر سبد شما دارای محصولی باشد نمایش داده میشود و میتوانید تعداد آن را تغییر یا آن را از سبد خود حذف کنید و با کلیک بر روی محصول میتوانید به صفحه جزئیات آن بروید.\n" +
                        " در پایین صفحه میتوانید جمع کل سبد خود را مشاهده کنید. برای رفتن به مرحله پرداخت روی دکمه تأیید و ادامه کلیک کنید.\n"
        ));
        sections.add(new Section(
                R.drawable.cart2,
                "2.  صفحه تأیید و پرداخت:",
                "در این صفحه میتوانید کلیه محصولاتی که قصد خریداری آنها را دارید مشاهده کنید. برای نهایی کردن پرداخت ابتدا باید آدرس خود را مشخص کرده – با استفاده از انتخاب روی نقشه – و سپس نوع پرداخت خود را مشخص کنید.\n" +
                        " با انتخاب پرداخت آنلاین وارد درگاه پرداخت میشوید. همچنین میتوانید موجودی کیف پول خود را مشاهده و در صورت کافی بودن با پرداخت از کیف پول خرید خود را نهایی کنید.\n"
        ));

    }

    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);

        // Gives the share of pages reached as a whole-number percentage. With 2 pages, index 0
        // gives (1 * 100) / 2 = 50 and index 1 gives 100; with 3 pages the values would be 33, 66
        // and 100.
        int percentage = ((index + 1) * 100) / sections.size();
        binding.progressBar.setProgress(percentage);
        // Page numbers are shown one-based.
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        updateButtons();
    }

    private void updateButtons() {
        int total = sections.size();

        // The single-page case is checked first: that page is both first and last, and it needs
        // the finish button shown.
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
     * Enabling restores clicks and sets the background, the label colour and the icon tint to the
     * arrowblue colour. disableButton mirrors this in gray, and a disabled layout does not fire
     * its click listener.
     */
    private void enableButton(LinearLayout btn, TextView txt, ImageView img) {
        btn.setEnabled(true);
        btn.setBackgroundResource(R.drawable.guide_btn_blue);
        txt.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(img,
                ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    private void disableButton(LinearLayout btn, TextView txt, ImageView img) {
        btn.setEnabled(false);
        btn.setBackgroundResource(R.drawable.guide_btn_gray);
        txt.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(img,
                ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }

    /**
     * One guide page: a drawable resource, a title and its description.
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
