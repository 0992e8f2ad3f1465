/*
 * Binds each CartItem from the caller's list into a row and sends the plus, minus and trash taps
 * to an OnCartActionListener. A full bind sets the text, the image and the click handlers, then
 * calls bindCount. updateItemCountAndPrice writes a new count and total into the item and sends
 * the "partial" payload, so that only bindCount runs again. The list is held by reference and not
 * copied, so the owner must notify the adapter after it changes the list itself.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Model.CartItem;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;

import java.util.List;
import java.util.Locale;

/**
 * The cart's lines: image, name, serial, branch, count and line price, with +, − and remove.
 * The fragment owns the list and the requests; a line that is loading shows a spinner in place
 * of its count. The "partial" payload rebinds only the count, price and loading state.
 */
public class AdapterCartShopping extends RecyclerView.Adapter<AdapterCartShopping.ViewHolder> {

    /**
     * Each callback gets the item captured at bind time and the position read when the tap
     * happens. That position can be RecyclerView.NO_POSITION (-1) while the row is being removed.
     */
    public interface OnCartActionListener {
        void onIncrease(CartItem item, int position);

        void onDecrease(CartItem item, int position);

        void onRemove(CartItem item, int position);
    }

    private final Context context;
    private final List<CartItem> items;
    private final OnCartActionListener listener;

    public AdapterCartShopping(Context context, List<CartItem> items, OnCartActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_shopping, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CartItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The serial's digits pass through DateUtil.toPersianDigits and follow a fixed Persian
        // label.
        holder.serial.setText("شماره فنی: " + DateUtil.toPersianDigits(item.getProduct().getSarial_nambar()));
        holder.branch.setText(item.getDesc());
        String path = item.getProduct().getImageUrl();
        // A null or empty path loads null, which leaves the ghete drawable in place. Spaces become
        // %20 so the joined URL stays valid: path "img/a b.jpg" loads Otp.url + "img/a%20b.jpg".
        Glide.with(context)
                .load(path == null || path.isEmpty() ? null : Otp.url + path.replace(" ", "%20"))
                .placeholder(R.drawable.ghete)
                .error(R.drawable.ghete)
                .into(holder.image);
        // getAdapterPosition is read inside the click rather than taking the bind-time position. A
        // row that has moved since its bind therefore reports where it is now.
        holder.plus.setOnClickListener(v -> listener.onIncrease(item, holder.getAdapterPosition()));
        holder.minus.setOnClickListener(v -> listener.onDecrease(item, holder.getAdapterPosition()));
        holder.trash.setOnClickListener(v -> listener.onRemove(item, holder.getAdapterPosition()));
        bindCount(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A payload list holding "partial" skips the text, image and listener setup. Any other
        // payload, or none, goes to super, which runs the full two-argument bind.
        if (payloads.contains("partial")) {
            bindCount(holder, items.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /** The count, the discounted line total and the loading state of one line. */
    private void bindCount(ViewHolder holder, CartItem item) {
        holder.count.setText(DateUtil.toPersianDigits(String.valueOf(item.getCount())));
        holder.price.setText(price(item.getTotalItemPrice()));
        holder.loading.setVisibility(item.isLoading() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the count's space, so the spinner takes its place
        // without the row shifting.
        holder.count.setVisibility(item.isLoading() ? View.INVISIBLE : View.VISIBLE);
        // At a count of 1 or less, minus is only dimmed to 0.4 alpha. Its click listener still
        // fires.
        holder.minus.setAlpha(item.getCount() > 1 ? 1f : 0.4f);
    }

    /** After the server took a new count: the line's count and discounted total, rebound in place. */
    public void updateItemCountAndPrice(int position, int count, int totalItemPrice) {
        // Out-of-range positions, including the -1 that getAdapterPosition can return, leave the
        // list unchanged.
        if (position < 0 || position >= items.size()) return;
        CartItem item = items.get(position);
        item.setCount(count);
        item.setTotalItemPrice(totalItemPrice);
        // This reaches the three-argument onBindViewHolder, which sees "partial" and calls only
        // bindCount.
        notifyItemChanged(position, "partial");
    }

    /** "۱,۲۵۰,۰۰۰ تومان". */
    static String price(long toman) {
        // Locale.US fixes Latin digits and comma grouping before the digit conversion: 1250000
        // becomes "1,250,000", then Persian digits, then the toman label. AdapterOrder reuses this
        // for its totals.
        return DateUtil.toPersianDigits(String.format(Locale.US, "%,d", toman)) + " تومان";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The views are looked up once per holder, so binds reuse them instead of searching the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, trash;
        TextView title, serial, branch, count, price, plus, minus;
        ProgressBar loading;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imagekharid);
            title = itemView.findViewById(R.id.title);
            serial = itemView.findViewById(R.id.serial);
            branch = itemView.findViewById(R.id.branch);
            count = itemView.findViewById(R.id.passengerCount);
            price = itemView.findViewById(R.id.price);
            plus = itemView.findViewById(R.id.plus);
            minus = itemView.findViewById(R.id.mines);
            trash = itemView.findViewById(R.id.trash);
            loading = itemView.findViewById(R.id.cartLoading);
        }
    }
}
