/*
 * Walks a seller through the order screens as a two-slide guide built from a list of slides, each
 * with an image, a title and a description. A current index is moved by the next and previous
 * controls, and a finish control closes the activity. onCreateView rebuilds the slide list,
 * renders the current slide through showSection and wires the three controls. showSection
 * refreshes the content, the progress bar and the page number, and updateButtons then sets which
 * arrows are active and whether finish is shown.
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
import com.britelor.gheteyab.databinding.FragmentGuideSellerOrderBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideSellerOrderFragment extends Fragment {

    FragmentGuideSellerOrderBinding binding;
    /**
     * Rebuilt from scratch by setupSections on each view creation; its size bounds navigation and
     * scales the progress bar.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Survives view recreation on the same instance, so the guide reopens on the slide last shown.
     */
    private int currentIndex = 0;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public GuideSellerOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle; onCreate copies them into mParam1 and mParam2
     * under the same keys.
     */
    public static GuideSellerOrderFragment newInstance(String param1, String param2) {
        GuideSellerOrderFragment fragment = new GuideSellerOrderFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentGuideSellerOrderBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        // Runs on every view creation; duplicates are prevented by the clear inside setupSections
        // rather than by an emptiness check.
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // With two slides this only ever advances from index 0 to 1.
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
        // Ends the whole hosting activity, not only this fragment.
        binding.btnfinish.setOnClickListener(v -> getActivity().finish());

        return root;
    }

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
        // Clearing first keeps repeated calls from growing the list to four, six and more entries.
        // A longer list would let next walk past the two real slides.
        sections.clear();
        sections.add(new Section(
                R.drawable.sellerorder1,
                "1.  نمایش کل سفارشات:",

                "در این صفحه میتوانید سفارشات ارسال یا لغو شده را در دو بخش سفارشات جدید و گذشته مشاهده کنید و بر اساس شعبه آنها را فیلتر کنید. با کلیک بر روی یک سفارش به صفحه جزئیات آن میروید."));
        sections.add(new Section(
                R.drawable.sellerorder2,
                "2.  جزئیات سفارش:",

                "در این صفحه جزئیات سفارش ثبت شده توسط مشتری را مشاهده میکنید همچنین امکان ارسال یا لغو کردن سفارش را دارید. همچنین تعداد سفارشات مشتری قابل مشاهده هست."));

    }

    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // Two slides give 1 * 100 / 2 = 50 on the first and 2 * 100 / 2 = 100 on the second.
        binding.progressBar.setProgress((index + 1) * 100 / sections.size());
        binding.txtPageInfo.setText(String.valueOf(index + 1));
        updateButtons();
    }

    private void updateButtons() {
        int total = sections.size();

        // With exactly two slides only the first-index and last-index branches run. Index 0
        // disables previous and hides finish; index 1 disables next and shows finish.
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
        // The enabled flag, background, text color and icon tint change together so the arrow's
        // look matches whether it reacts to taps.
        layout.setEnabled(true);
        layout.setBackgroundResource(R.drawable.guide_btn_blue); // background for enabled state
        textView.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    // Method to disable button
    private void disableButton(LinearLayout layout, TextView textView, ImageView imageView) {
        // A disabled layout ignores clicks and is drawn gray; the click handlers still check
        // bounds on their own.
        layout.setEnabled(false);
        layout.setBackgroundResource(R.drawable.guide_btn_gray); // background for disabled state
        textView.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }
}
