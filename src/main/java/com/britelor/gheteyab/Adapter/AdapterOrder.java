/*
 * Keeps its own copy of the invoices, filled by the constructor and by updateList. Each bind works
 * out a products summary, an order line, a line with the date and total, a status label and
 * colour, and the first product's image. The total goes through AdapterCartShopping.price and the
 * status through statusLabel. A tap starts OrderDetailsActivity with the orderId extra through
 * startActivityForResult. Its result therefore returns to the hosting activity's onActivityResult
 * under request code 1001.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.OrderDetailsActivity;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.ModelInvoice;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.RowPeigiriBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's invoices in order tracking: the first product's image, the products, the order
 * number with its store, the date with the total, and the status. A row opens its details for
 * result 1001.
 */
public class AdapterOrder extends RecyclerView.Adapter<AdapterOrder.ViewHolder> {
    private final Activity activity;
    /**
     * The adapter owns this list, so clearing the caller's list never empties the rows.
     */
    private final List<ModelInvoice> invoices = new ArrayList<>();

    public AdapterOrder(Activity activity, List<ModelInvoice> invoices) {
        this.activity = activity;
        this.invoices.addAll(invoices);
    }

    /** Shows a copy of the given list: callers pass lists they clear and refill later. */
    public void updateList(List<ModelInvoice> newList) {
        // Copying before clear also keeps the call correct when newList is this adapter's own
        // list. Without the copy, clear would empty the source before addAll.
        List<ModelInvoice> copy = new ArrayList<>(newList);
        invoices.clear();
        invoices.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowPeigiriBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelInvoice invoice = invoices.get(position);
        RowPeigiriBinding b = holder.binding;
        List<ModelInvoice.ProductInfo> products = invoice.getProductInfo();
        // + binds tighter than ?:, so the suffix belongs to the non-empty branch. Three products
        // give the first name plus a Persian suffix whose count, 2, is in Persian digits. An empty
        // product list gives "".
        String names = products.isEmpty() ? "" : products.get(0).getName()
                + (products.size() > 1 ? " و " + DateUtil.toPersianDigits(String.valueOf(products.size() - 1)) + " کالای دیگر" : "");
        b.namemahsol.setText(names);
        String id = invoice.getId();
        // The order id appears unconverted, followed by the branch name.
        b.shomaresefaresh.setText("سفارش " + id + " · " + invoice.getBrenchName());
        // The Jalali date and the grouped toman total are joined by " · ".
        b.tarikhsabt.setText(DateUtil.toPersianDateString(DateUtil.parseIso(invoice.getCreatedAt()))
                + " · " + AdapterCartShopping.price(invoice.getTotalAmount()));
        String status = invoice.getStatus();
        b.vaziat.setText(statusLabel(status));
        // Rejected shows red and complete shows green. Every other status, including pending,
        // accepted and unknown values, shows blue.
        b.vaziat.setTextColor(ContextCompat.getColor(activity,
                "rejected".equals(status) ? R.color.red : "complete".equals(status) ? R.color.green : R.color.blue));
        // An empty product list gives "", which loads null and ends on the ghete drawable. Spaces
        // in the path become %20 before the Otp.url prefix is added.
        String image = products.isEmpty() ? "" : products.get(0).getImagePath();
        Glide.with(activity).load(image.isEmpty() ? null : Otp.url + image.replace(" ", "%20"))
                .placeholder(R.drawable.ghete).error(R.drawable.ghete).into(b.image);
        // The id captured at bind time is sent as orderId.
        holder.itemView.setOnClickListener(v -> activity.startActivityForResult(
                new Intent(activity, OrderDetailsActivity.class).putExtra("orderId", id), 1001));
    }

    /**
     * The four known statuses map to Persian labels. Any other string is shown as it is.
     */
    static String statusLabel(String status) {
        switch (status) {
            case "pending": return "ثبت سفارش";
            case "accepted": return "تأیید و ارسال";
            case "complete": return "تحویل";
            case "rejected": return "لغو شده";
            default: return status;
        }
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    /**
     * Holding the binding gives the bind typed access to the row's views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowPeigiriBinding binding;

        ViewHolder(RowPeigiriBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
