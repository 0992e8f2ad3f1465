/*
 * Binds each ProductModelOrderDetails row of an order to text and an image. DateUtil turns the
 * digits Persian, and AdapterCartShopping.price formats the price. The adapter holds the
 * activity's list object directly and never changes it, so the row count follows whatever the
 * activity puts in before notifying.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.ProductModelOrderDetails;
import com.britelor.gheteyab.R;

import java.util.ArrayList;

/**
 * The products of one order in its details: image, name, serial, quantity and line price. The
 * list is the activity's own; it notifies after refilling it.
 */
public class ProductOrderDetailsAdapter extends RecyclerView.Adapter<ProductOrderDetailsAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * The activity's own list, read on every bind and count.
     */
    private final ArrayList<ProductModelOrderDetails> products;

    public ProductOrderDetailsAdapter(Activity activity, ArrayList<ProductModelOrderDetails> products) {
        this.activity = activity;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_detail_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductModelOrderDetails product = products.get(position);
        holder.title.setText(product.getTitle());
        holder.serial.setText("شماره فنی: " + DateUtil.toPersianDigits(product.getSerial()));
        // A quantity of 3 becomes a Persian-digit 3 followed by the fixed suffix.
        holder.count.setText(DateUtil.toPersianDigits(String.valueOf(product.getQuantity())) + " عدد");
        holder.price.setText(AdapterCartShopping.price(product.getPrice()));
        String image = product.getImageUrl();
        // A null or empty path loads null, and since the placeholder and the error image are both
        // ghete, the row still shows ghete. Otherwise the relative path is appended to Otp.url
        // with spaces turned into %20, so uploads/front view.jpg loads as
        // uploads/front%20view.jpg; no other characters are escaped.
        Glide.with(activity).load(image == null || image.isEmpty() ? null : Otp.url + image.replace(" ", "%20"))
                .placeholder(R.drawable.ghete).error(R.drawable.ghete).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, serial, count, price;
        final ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            serial = itemView.findViewById(R.id.serial);
            count = itemView.findViewById(R.id.passengerCount);
            price = itemView.findViewById(R.id.price);
            image = itemView.findViewById(R.id.imagekharid);
        }
    }
}
