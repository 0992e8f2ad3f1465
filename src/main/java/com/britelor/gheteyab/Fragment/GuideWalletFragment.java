/*
 * Shows a paged guide screen. setupSections fills a list of Section entries (image, title,
 * description), and showSection renders the entry at currentIndex into the bound views, then
 * refreshes the progress bar, page number and buttons. The next and previous click handlers move
 * currentIndex within the list bounds and re-render. updateButtons decides from currentIndex and
 * the list size which of previous, next and finish can be used. setupSections must run before the
 * first showSection, because rendering indexes into the list.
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
import com.britelor.gheteyab.databinding.FragmentGuideWalletBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideWalletFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    FragmentGuideWalletBinding binding;

    private List<Section> sections = new ArrayList<>();
    /**
     * Selected page, kept in 0..sections.size()-1 by the click guards; it is a field, so a
     * recreated view reopens on the same page.
     */
    private int currentIndex = 0;
    // Required empty public constructor
    public GuideWalletFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GuideWalletFragment.
     */
    public static GuideWalletFragment newInstance(String param1, String param2) {
        GuideWalletFragment fragment = new GuideWalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor, leaving both
        // params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager inserts the returned view into the
        // container itself.
        binding = FragmentGuideWalletBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // The bound check stops the index from passing the last section even if a click
            // arrives while the button is disabled.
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
        // Finishes the whole hosting activity rather than just removing this fragment.
        binding.btnfinish.setOnClickListener(v -> getActivity().finish());

        return view;
    }
    private void setupSections() {
        // Clearing first keeps entries from piling up when onCreateView runs again for the same
        // fragment instance.
        sections.clear();
        sections.add(new Section(
                R.drawable.wallet1,
                "1.  صفحه مشخصات کیف پول:"
                ,"در این صفحه میتوانید موجودی کنونی کیف پول خود را مشاهده و در صورتی که قصد افزایش موجودی داشتید با وارد کردن عدد مورد نظر درخواست افزایش موجودی ارسال کنید. با ارسال درخواست برای انجام پرداخت به درگاه هدایت و با موفق بودن پرداخت مبلغ پرداخت شده به موجودی کیف پولتان اضافه خواهد شد. همچنین میتوانید لیستی از تراکنش هایی که با کیف پول خود انجام دادهاید را مشاهده کنید."
        ));
    }

    private void showSection(int index) {
        Section section = sections.get(index);

        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);

        // Integer percentage with the multiplication done first, so precision is not lost: with 4
        // sections, index 1 gives 2*100/4 = 50; with the current single section it is always 100.
        binding.progressBar.setProgress(((index + 1) * 100 / sections.size()));
        // Shown one-based, so index 0 reads as page 1.
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        updateButtons();
    }

    private void updateButtons() {
        int total = sections.size();


        // With one section, both arrows are greyed out and finish is shown at once; this branch
        // must come before the index checks, where index 0 would otherwise hide finish.
        if (total == 1) {
            disableButton(binding.btnPrev, binding.txtPrev, binding.imgPrev);
            disableButton(binding.btnNext, binding.txtNext, binding.imgNext);
            binding.btnfinish.setVisibility(View.VISIBLE);
            return;
        }


        // Reached only when total is at least 2, so the first and last pages are different
        // indices.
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
    /**
     * requireContext throws if the fragment is detached; these helpers run only during view
     * creation and clicks, when it is attached.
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
     * Non-static inner class, so each Section also holds a reference to the enclosing fragment.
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
