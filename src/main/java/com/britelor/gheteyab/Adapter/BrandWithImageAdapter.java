/*
 * Fills a spinner-style list of brands in which each entry shows a name and a round logo loaded
 * with Glide. The closed view and the drop-down rows share one layout through createView and
 * differ only in icon size. Logo paths that are not absolute are resolved against Otp.url. Brands
 * without a path show a placeholder.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Model.Brand;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;

import java.util.List;

public class BrandWithImageAdapter extends ArrayAdapter<Brand> {
    private final Context context;
    private final List<Brand> brands;

    public BrandWithImageAdapter(Context context, List<Brand> brands) {
        // The base class never reads the layout id 0 given here, since getView and getDropDownView
        // are both overridden to inflate item_brand_with_image.
        super(context, 0, brands);
        this.context = context;
        this.brands = brands;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, true);
    }

    private View createView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand_with_image, parent, false);
        }

        Brand brand = brands.get(position);
        ImageView img = convertView.findViewById(R.id.imgBrand);
        TextView name = convertView.findViewById(R.id.txtBrandName);

        name.setText(brand.getName());

        // Drop-down rows use a 40dp icon and the closed view uses 32dp.
        int sizeDp;
        if (isDropDown) {
            sizeDp = 40;
        } else {
            sizeDp = 32;
        }

        ViewGroup.LayoutParams params = img.getLayoutParams();
        // Converted to pixels and truncated; at density 2.75, 40dp gives 110 px and 32dp gives 88
        // px. The size is set on every call because a recycled view may come from the other mode.
        params.width = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        params.height = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        img.setLayoutParams(params);

        String imagePath = brand.getImage();
        if (imagePath != null && !imagePath.isEmpty()) {
            // A path starting with http, which includes https, is used as it is; any other path is
            // appended to Otp.url.
            String fullUrl = imagePath.startsWith("http") ? imagePath : Otp.url + imagePath;
            Glide.with(context)
                    .load(fullUrl)
                    .placeholder(R.drawable.ic_brand_placeholder)
                    .error(R.drawable.ic_brand_placeholder)
                    .circleCrop()
                    .into(img);
        } else {
            // Clearing cancels any load still pending on a recycled ImageView, so an earlier
            // brand's logo cannot arrive after the placeholder is set.
            Glide.with(context).clear(img);
            img.setImageResource(R.drawable.ic_brand_placeholder);
        }

        return convertView;
    }

}
