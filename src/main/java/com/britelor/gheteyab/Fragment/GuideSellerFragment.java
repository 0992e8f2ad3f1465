/*
 * Shows a step-by-step guide to becoming a seller as a pager of six fixed slides, each pairing a
 * drawable with a title and a description. onCreateView fills the slide list once, renders the
 * slide at currentIndex and wires the previous, next and finish controls. Each navigation click
 * moves currentIndex by one within bounds and re-renders through showSection. showSection updates
 * the image, texts, progress bar and page number, then updateButtons recolors the arrows and shows
 * finish only on the last slide. The list and the index live on the fragment instance, so a
 * recreated view resumes on the same slide.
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
import com.britelor.gheteyab.databinding.FragmentGuideSellerBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSellerFragment extends Fragment {

    FragmentGuideSellerBinding binding;
    /**
     * Ordered slides, filled only by setupSections; its size drives the bounds checks, the
     * progress math and the button states.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Zero-based position of the slide on screen, kept between 0 and sections.size() - 1 by the
     * click handlers.
     */
    private int currentIndex = 0;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public GuideSellerFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument bundle so they are restored with the fragment; onCreate
     * reads them back under the same keys.
     */
    public static GuideSellerFragment newInstance(String param1, String param2) {
        GuideSellerFragment fragment = new GuideSellerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the empty constructor instead of
        // newInstance, which leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentGuideSellerBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        // The guard stops the slides from being appended a second time when the view is recreated
        // on the same fragment instance. Appending again would double the list and distort the
        // progress percentage.
        if (sections.isEmpty()) setupSections();
        // Must run after the list is filled, since showSection indexes into it.
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // The bounds check stops at the last slide, so sections.get never receives an index
            // past the end.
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
        // Closes the hosting activity rather than only removing this fragment.
        binding.btnfinish.setOnClickListener(v-> getActivity().finish());

        return root;
    }

    /**
     * Plain holder for one slide: a drawable resource id plus the title and description texts
     * shown with it.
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
     * The order of the add calls is the order the slides appear in; the number inside each title
     * is written by hand and does not come from the index.
     */
    private void setupSections() {
        sections.add(new Section(
                R.drawable.seller1,
                "1.  به صفحه فروشنده شوید بروید.",

                "برای ارسال درخواست فروشندگی از طریق منو بخش فروشنده شوید را انتخاب کنید."

                ));
        sections.add(new Section(
                R.drawable.seller2,
                "2.  تکمیل اطلاعات و مدارک:",

                "در این صفحه با نوشتن کد ملی و آپلود تصویر کارت ملی خود اطلاعاتتان را کامل کنید و به مرحله بعد بروید."

                ));

        sections.add(new Section(
                R.drawable.seller3,
                "3.  تکمیل اطلاعات بانکی:",

                "در این صفحه باید مقادیر بانکی را پر کنید که شامل شماره کارت-شماره شبا و آپلود کارت بانکی هست وقتی مقادیر پر شد می‌توانید مرحله بعدی را بزنید و وارد صفحه بعدی شوید."

                ));

        sections.add(new Section(R.drawable.seller4,
                "4.  مرحله نهایی/ارسال درخواست تأیید:",
                "در این صفحه که آخرین بخش و نهایی هست اطلاعات کامل شده دو صفحه قبل را مشاهده خواهید کرد که اگر لزوم به ویرایش بود بتوانید این کار را انجام دهید و اگر اطلاعات کامل بود روی اتمام مراحل کلیک میکنید و وارد صفحه بعدی خواهید شد.\n\n"
        ));
        sections.add(new Section(R.drawable.seller5,
                "5.  در انتظار تأیید شدن درخواست فروشندگی:",
                "وقتی تکمیل اطلاعات را پر کردید و وارد این صفحه شدید به این معنی است که پروفایل شما در حال چک کردن هست و باید توسط ادمین تأیید شود و با کلیک برروی بازگشت به فروشگاه وارد صفحه اصلی برنامه خواهید شد.\n\n"
        ));
        sections.add(new Section(R.drawable.seller6,
                "6.  در انتظار تأیید شدن درخواست فروشندگی:",
                "درصورت وجود مشکل در اطلاعات بارگذاری شده شما، با صفحه رد شدن درخواست و علت آن رو به رو خواهید شد. میتوانید با بارگذاری مجدد به صفحات تکمیل اطلاعات رفته و اطلاعات خود را تکمیل و درخواست مجدد بدهید. با این کار مجددا درخواست شما توسط ادمین بررسی میشود. با تأیید شدن اطلاعات شما توسط ادمین فروشنده میشوید و با ورود به صفحه فروشگاه از طریق منو با انتخاب پنل فروشندگان میتوانید به پنل فروشنده خود دسترسی داشته باشید."
        ));
    }

    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // Integer percent of slides reached: with six slides, index 0 gives 1 * 100 / 6 = 16 and
        // index 5 gives 600 / 6 = 100. Multiplying before dividing keeps the fraction from
        // truncating to zero.
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());
        // The shown number is one-based, so index 0 reads as 1.
        binding.txtPageInfo.setText(String.valueOf(index + 1));
        updateButtons();
    }

    private void updateButtons() {
        int total = sections.size();

        // The single-slide case is checked first because there index 0 is both first and last;
        // both arrows go gray and finish shows at once.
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

    // Method to enable button
    private void enableButton(LinearLayout layout, TextView textView, ImageView imageView) {
        // The enabled flag and the colors are set together so the arrow looks tappable exactly
        // when it is; the text and the icon share the arrowblue color.
        layout.setEnabled(true);
        layout.setBackgroundResource(R.drawable.guide_btn_blue); // background for enabled state
        textView.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    // Method to disable button
    private void disableButton(LinearLayout layout, TextView textView, ImageView imageView) {
        // Disabling the layout blocks its click, and the gray background and tint signal that; the
        // listeners still keep their own bounds checks.
        layout.setEnabled(false);
        layout.setBackgroundResource(R.drawable.guide_btn_gray); // background for disabled state
        textView.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }
}
