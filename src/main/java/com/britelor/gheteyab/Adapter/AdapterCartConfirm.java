/*
 * Adapter for a read-only list of cart items on the order confirmation screen. Each row shows the
 * title, the technical serial and the count in Persian digits, the item total with thousands
 * separators and the toman suffix, and the product image. Tapping a row opens ProductActivity with
 * the product id. Images load with Glide from Otp.url plus the product's relative path, and a
 * placeholder is shown when there is no path.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.ProductActivity;
import com.britelor.gheteyab.Model.CartItem;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;

import java.util.List;

public class AdapterCartConfirm extends RecyclerView.Adapter<AdapterCartConfirm.CartViewHolder> {

    private Context context;
    /**
     * The caller's list is stored as given, so later changes to it appear once the adapter is
     * notified.
     */
    private List<CartItem> cartList;

    public AdapterCartConfirm(Context context, List<CartItem> cartList) {
        this.context = context;
        this.cartList = cartList;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_confirm, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        CartItem cartItem = cartList.get(position);
        holder.itemView.setOnClickListener(v->{
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("productId",cartItem.getProduct().getId());
            context.startActivity(intent);
        });

        // 1. بخش عنوان و تعاریف فنی
        holder.title.setText(cartItem.getTitle());

        // A null serial is shown as an empty value after the label, because toPersianNumber
        // returns "" for null.
        holder.serial.setText("شماره فنی: " + toPersianNumber(cartItem.getProduct().getSarial_nambar()));

        // 2. بخش تعداد سفارش
        holder.count.setText(toPersianNumber(String.valueOf(cartItem.getCount())));

        // 3. بخش قیمت
        holder.price.setText(formatPriceToPersian(cartItem.getTotalItemPrice()));

        // 4. بارگذاری تصویر
        String rawUrl = cartItem.getProduct().getImageUrl();
        // Only spaces are encoded before the path is joined to Otp.url. For example, "uploads/a
        // b.jpg" becomes "uploads/a%20b.jpg".
        if (rawUrl != null && !rawUrl.isEmpty()) {
            String fixedUrl = rawUrl.replace(" ", "%20");
            String fullUrl = Otp.url+fixedUrl;
            Glide.with(context)
                    .load(fullUrl)
                    .placeholder(R.drawable.ghete)
                    .error(R.drawable.ghete)
                    .into(holder.imagekharid);
        } else {
            // Clearing cancels any Glide load still pending for the recycled view, so an earlier
            // item's image cannot replace the placeholder.
            Glide.with(context).clear(holder.imagekharid);
            holder.imagekharid.setImageResource(R.drawable.ghete);
        }
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Formats an amount for display. In a locale with comma grouping, 1250000 becomes "1,250,000",
     * then each digit is converted to Persian and " تومان" is appended. A minus sign or other
     * separators pass through unchanged.
     */
    public static String formatPriceToPersian(int price) {
        // فرمت کردن عدد با کاما: مثلا 1,250,000
        String formattedNumber = String.format("%,d", price);

        // تبدیل اعداد انگلیسی به فارسی
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < formattedNumber.length(); i++) {
            char c = formattedNumber.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                // کاما و اسپیس بدون تغییر
                result.append(c);
            }
        }

        // اضافه کردن "تومان"
        return result.toString() + " تومان";
    }

    /**
     * Converts ASCII digits to Persian digits and leaves every other character as it is; null
     * gives "".
     */
    public static String toPersianNumber(String number) {
        if (number == null) return "";

        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                result.append(c); // حروف و علائم بدون تغییر
            }
        }
        return result.toString();
    }

    /**
     * Caches the row's views. The count text goes into the view with id passengerCount.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {
        TextView title, serial, count, price;
        ImageView imagekharid;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            serial = itemView.findViewById(R.id.serial);
            count = itemView.findViewById(R.id.passengerCount);
            price = itemView.findViewById(R.id.price);
            imagekharid = itemView.findViewById(R.id.imagekharid);
        }
    }
}
