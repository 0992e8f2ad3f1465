/*
 * Runs a two-page illustrated guide to the orders screens, paging with Previous and Next arrows
 * and showing progress and a page number. onCreateView empties and refills the page list, renders
 * the page at currentIndex and attaches handlers that change the index by one and render again.
 * Every render updates the image, texts, progress bar and counter, then updateButtons sets arrow
 * styles and finish-button visibility from the current position. Pressing finish closes the
 * hosting activity.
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
import com.britelor.gheteyab.databinding.FragmentGuideOrderBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideOrderFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Binding for the inflated layout, set in onCreateView; rendering and styling methods depend
     * on it being non-null.
     */
    FragmentGuideOrderBinding binding;
    private String mParam1;
    private String mParam2;
    /**
     * Guide pages in display order; the page number shown is the list position plus one.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Zero-based page currently shown. It is a fragment field, so it survives view recreation and
     * the same page is shown again. The handlers keep it within the list bounds.
     */
    private int currentIndex = 0;

    /**
     * Builds the fragment with both strings in its arguments bundle, from which onCreate reads
     * them back.
     */
    public static GuideOrderFragment newInstance(String param1, String param2) {
        GuideOrderFragment fragment = new GuideOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments exist when the fragment is created through its plain constructor.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentGuideOrderBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // setupSections here only appends, so this clear is what stops a second inflation from
        // doubling the page list to four entries.
        sections.clear();
        setupSections();
        // Must follow setupSections, since showSection reads the list by index.
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // This guard prevents stepping past the last page, alongside the disabled styling
            // applied there.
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
            // Closes the entire hosting activity; getActivity() is null when the fragment is not
            // attached.
            getActivity().finish();
        });


        return view;
    }

    private void setupSections() {
        sections.add(new Section(R.drawable.order1,
                "1.  صفحه نمایش سفارشات:",
                "در این صفحه میتوانید وضعیت سفارشاتی که تا به الان داشته اید را مشاهده کنید. سفارشات با وضعیت ثبت شده یا تأیید و ارسال شده در بخش سفارشات فعال و سفارشات با وضعیت تحویل داده شده یا لغو شده در بخش سفارشات پیشین قابا مشاهده هستند. همچنین قابلیت فیلتر کردن سفارشات بر اساس وضعیت نیز وجود دارد. با کلیک بر روی هر سفارش به صفحه جزئیات آن میروید. "));

        sections.add(new Section(R.drawable.order2,
                "2.  صفحه جزئیات سفارش:",
                "در این صفحه اطلاعات کامل سفارش از جمله: مرحله آن، فروشنده، مبدا و مقصد و محصولات موجود در سفارش قابل مشاهده هستند. "));

    }

    private void showSection(int index) {
        Section s = sections.get(index);
        binding.image.setImageResource(s.imageRes);
        binding.title.setText(s.title);
        binding.text.setText(s.description);

        // Integer percentage: with 2 pages, index 0 gives (0+1)*100/2 = 50 and index 1 gives 100;
        // division truncates, so with 3 pages index 1 gives 66.
        int progress = ((index + 1) * 100) / sections.size();
        binding.progressBar.setProgress(progress);
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        // updateButtons uses the currentIndex field, which every call site here passes as index,
        // so styling matches the page shown.
        updateButtons();

    }

    private void updateButtons() {
        int total = sections.size();

        // Checked before the index tests because a lone page is both first and last; finish is
        // visible and both arrows are disabled.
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
     * Applies the blue active style to an arrow. requireContext throws IllegalStateException when
     * no context is attached.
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
     * Disabled views do not invoke their click listener, so the arrow also stops responding, not
     * just changing colour.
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
     * Holds one page's drawable id, title and description, in the order setupSections supplies
     * them.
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
