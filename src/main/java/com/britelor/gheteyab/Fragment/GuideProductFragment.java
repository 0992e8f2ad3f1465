/*
 * Shows a paged guide screen built from a fixed in-memory list of image, title and text sections.
 * onCreateView inflates the binding, fills the list, shows the page at currentIndex and wires the
 * next, previous and finish controls. Every page change goes through showSection, which redraws
 * the content and progress and then calls updateButtons to restyle the navigation for the new
 * index. currentIndex and sections are state shared with the click handlers, so setupSections must
 * run before the first showSection.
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
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentGuideProductBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideProductFragment extends Fragment {

    FragmentGuideProductBinding binding;
    /**
     * Index of the page on screen, kept within 0 to sections.size() - 1 because the handlers only
     * step while a neighbouring page exists.
     */
    private int currentIndex = 0;
    private List<Section> sections = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentGuideProductBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The list must be filled before showSection calls sections.get(currentIndex), which would
        // throw on an empty list.
        setupSections();
        showSection(currentIndex);

        binding.btnNext.setOnClickListener(v -> {
            // With three sections, currentIndex rises only from 0 to 1 and from 1 to 2, and a
            // click on the last page does nothing.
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
        // Finishing the host activity closes the whole guide screen rather than just this
        // fragment.
        binding.btnfinish.setOnClickListener(v -> getActivity().finish());

        return view;
    }

    private void setupSections() {
        // The field outlives the view, so clearing first keeps exactly three entries if
        // onCreateView runs again for a recreated view.
        sections.clear();
        sections.add(new Section(R.drawable.product1,
                "1.  نمایش تمام محصولات:",
                "در این صفحه، لیست محصولات را که شامل: عنوان محصول، عکس محصول، توضیحات مختصر، قیمت محصول، تخفیف محصول در صورت تخفیف دار بودن و امتیاز محصول را مشاهده مینمایید. "));
        sections.add(new Section(R.drawable.product2,
                "2.  فیلتر کردن محصولات:",
                """
                        در این صفحه قابلیت فیلتر کردن محصولات بر اساس شماره فنی، برند، مدل و دسته بندی وجود دارد. همچنین با انتخاب جدیدترین، ارزانترین، پرفروشترین و نزدیکترین هم میتوانید لیست مربوطه را مشاهده کنید.
                        در قسمت نزدیکترین باید موقعیت مکانی(GPS) مورد نظر را داخل نقشه نشان مشخص و شعاع اطراف آن را وارد نمایید تا با اعمال فیلتر، لیست محصولات مرتبط را ببینید.\s
                        """));
        sections.add(new Section(R.drawable.product3,
                "3.  صفحه جزییات محصول:",
                """
                        با کلیک بر روی هر محصول، شما وارد صفحه جزئیات آن میشوید و به اطلاعات کامل آن دسترسی خواهید داشت. این اطلاعات شامل:
                        عکس های محصول: درصورتی که محصول بیش از یک عکس داشته باشد امکان جابجایی بین تصاویر وجود دارد.\s
                        توضیحات محصول: با کلیک بر روی مشاهده همه، مشخصات کامل محصول از برند گرفته تا ویژگی های محصول و مشخصات تکمیلی را مشاهده میکنید.
                         با کلیک بر روی ارتباط با فروشنده میتوانید پیام مورد نظر خود را برای فروشنده ارسال کنید.
                         در قسمت مشاهده دیگر شعبه ها، در صورتی که محصول در شعبه دیگری هم وجود داشته باشد میتوانید اسم آن شعبه را مشاهده و با انتخاب شعبه اطلاعات مربوطه را ببینید. در نقشه میتوانید موقعیت مکانی شعبه را مشاهده نمایید.
                         در قسمت دیدگاه و امتیاز میتوانید تعداد دیگاه ها و توضیحات دیگران برای محصول و امتیاز داده شده را مشاهده کنید.
                        در انتهای صفحه میتوانید محصولات مشابه را مشاهده کنید و با کلیک روی محصول به صفحه جزئیات آن بروید.
                        درصورتی که قصد خرید محصول را داشتید میتوانید با افزودن آن به سبد خرید آن را به سبد خود اضافه کنید. همچنین میتوانید تعداد موجود محصول در سبد خرید را تغییر یا آن را از سبد خود حذف کنید.
                        """));
    }

    private void showSection(int index) {
        Section section = sections.get(index);
        binding.image.setImageResource(section.imageRes);
        binding.title.setText(section.title);
        binding.text.setText(section.description);
        // Progress is the 1-based page as a whole-number percentage: with three sections, index 0
        // gives 100 / 3 = 33, index 1 gives 200 / 3 = 66 and index 2 gives 300 / 3 = 100.
        // Multiplying before dividing keeps integer division from rounding every page but the last
        // down to 0.
        binding.progressBar.setProgress(((index + 1) * 100) / sections.size());
        // The page label is 1-based, matching the progress calculation above.
        binding.txtPageInfo.setText(String.valueOf(index + 1));

        updateButtons();
    }

    private void updateButtons() {
        int total = sections.size();

        // The single-section case is tested first because its one page is both first and last, so
        // both arrows are disabled and finish is shown. Otherwise the first page disables previous
        // and hides finish, the last page disables next and shows finish, and middle pages enable
        // both arrows.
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
     * Re-enables the container and gives it, its label and its arrow icon the blue look;
     * requireContext means it may only run while the fragment is attached.
     */
    private void enableButton(LinearLayout btn, TextView txt, ImageView img) {
        btn.setEnabled(true);
        btn.setBackgroundResource(R.drawable.guide_btn_blue);
        txt.setTextColor(requireContext().getColor(R.color.arrowblue));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(requireContext().getColor(R.color.arrowblue)));
    }

    private void disableButton(LinearLayout btn, TextView txt, ImageView img) {
        // A disabled view does not deliver clicks, so the gray state also blocks the listener set
        // in onCreateView.
        btn.setEnabled(false);
        btn.setBackgroundResource(R.drawable.guide_btn_gray);
        txt.setTextColor(requireContext().getColor(R.color.gray));
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(requireContext().getColor(R.color.gray)));
    }

    /**
     * Data holder for one page: a drawable resource id plus title and body text, as passed in by
     * setupSections.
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
