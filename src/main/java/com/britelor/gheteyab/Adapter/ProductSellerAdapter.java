/*
 * Lists a branch's products with name, serial, category, stock and image, and removes one from the
 * branch on the server when its delete button is tapped. Each tap starts a RemoveFromBranchTask,
 * which sends a PATCH with the product and branch ids on a background thread. Back on the main
 * thread, it reports the result by toast and, on success, drops the row from the adapter's own
 * list and tells the optional removal listener. Rows are matched by product id when the answer
 * arrives, since the list can change while a request is in flight.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Model.DateUtil;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Product;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The products of one branch on the seller's branch screen, each with a button that takes the
 * product out of this branch on the server. The adapter keeps its own copy of the rows.
 */
public class ProductSellerAdapter extends RecyclerView.Adapter<ProductSellerAdapter.ViewHolder> {

    public interface OnProductRemovedListener {
        void onProductRemoved(String productId);
    }

    private final Activity activity;
    private final List<Product> products = new ArrayList<>();
    private final String branchId;
    /**
     * Optional and settable at any time; a null listener only skips the callback after a removal.
     */
    private OnProductRemovedListener listener;

    public ProductSellerAdapter(Activity activity, List<Product> products, String branchId) {
        this.activity = activity;
        this.products.addAll(products);
        this.branchId = branchId;
    }

    public void setOnProductRemovedListener(OnProductRemovedListener listener) {
        this.listener = listener;
    }

    /** Shows a copy of the given list; callers pass their own lists. */
    public void updateList(List<Product> newList) {
        // Copying before clear keeps the contents even if newList is this adapter's own list
        // object.
        List<Product> copy = new ArrayList<>(newList);
        products.clear();
        products.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_mahsoolatshobe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = products.get(position);
        holder.name.setText(product.getName());
        holder.serial.setText("سریال: " + DateUtil.toPersianDigits(product.getSerialNumber()));
        holder.category.setText("دسته بندی: " + product.getCategoryName());
        holder.count.setText("موجودی: " + DateUtil.toPersianDigits(product.getCount()));

        if (product.getImagePath() != null && !product.getImagePath().isEmpty()) {
            Glide.with(activity)
                    .load(Otp.url + product.getImagePath())
                    .placeholder(R.drawable.ghete)
                    .error(R.drawable.ghete)
                    .into(holder.image);
        } else {
            // Clearing cancels a pending Glide load from this view's previous product before the
            // fallback image is set.
            Glide.with(activity).clear(holder.image);
            holder.image.setImageResource(R.drawable.ghete);
        }

        holder.delete.setOnClickListener(v -> {
            // Disabled until onPostExecute re-enables it, so repeated taps on one row while the
            // request runs don't start several requests.
            holder.delete.setEnabled(false);
            new RemoveFromBranchTask(product.getId(), holder.delete).execute();
        });
        // A recycled holder may carry a button disabled by an earlier row's tap, so each bind
        // starts it enabled.
        holder.delete.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /** Persian (۰-۹) and Arabic-Indic (٠-٩) digits to ASCII; other characters stay. */
    public static String toEnglishDigits(String input) {
        if (input == null) return null;
        StringBuilder sb = new StringBuilder(input.length());
        for (char c : input.toCharArray()) {
            if (c >= '۰' && c <= '۹') sb.append((char) ('0' + (c - '۰')));
            else if (c >= '٠' && c <= '٩') sb.append((char) ('0' + (c - '٠')));
            else sb.append(c);
        }
        return sb.toString();
    }

    /**
     * An inner class, so it reads branchId, activity, products and listener from the adapter; the
     * button it re-enables is the one captured at tap time.
     */
    private class RemoveFromBranchTask extends AsyncTask<Void, Void, String> {
        private final String productId;
        private final View button;

        RemoveFromBranchTask(String productId, View button) {
            this.productId = productId;
            this.button = button;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                JSONObject json = new JSONObject();
                json.put("productId", productId);
                json.put("branchId", branchId);

                // A missing token falls back to an empty string, which sends a bare Bearer header.
                String token = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                        .getString("accessToken", "");

                Request request = new Request.Builder()
                        .url(Otp.url + "api/product/v1/remove-branchFromProduct-seller")
                        .addHeader("Authorization", "Bearer " + token)
                        .patch(RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8")))
                        .build();

                // The HTTP status isn't checked: any body goes to onPostExecute and is judged by
                // its success flag. try-with-resources closes the response after the body is read.
                try (Response response = client.newCall(request).execute()) {
                    return response.body() != null ? response.body().string() : null;
                }
            } catch (Exception e) {
                // Any failure, network or JSON, becomes null, which onPostExecute shows as a
                // connection error.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Re-enabled first, so every outcome, failures included, lets the seller tap again.
            button.setEnabled(true);
            if (result == null) {
                CustomToast.showCustomToast(activity, "خطا در اتصال به سرور");
                return;
            }
            JSONObject json;
            try {
                // A body that isn't a JSON object gets the generic removal error toast.
                json = new JSONObject(result);
            } catch (Exception e) {
                CustomToast.showCustomToast(activity, "خطا در حذف محصول از شعبه");
                return;
            }
            if (!json.optBoolean("success")) {
                // The server's message is shown when present, otherwise the generic text.
                CustomToast.showCustomToast(activity, json.optString("message", "خطا در حذف محصول از شعبه"));
                return;
            }
            // Searches by id instead of the tapped position because rows may have shifted. Only
            // the first match is removed; if the product is already gone, nothing is removed, but
            // the listener and the toast still run.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getId().equals(productId)) {
                    products.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
            if (listener != null) listener.onProductRemoved(productId);
            CustomToast.showCustomToast(activity, "محصول از شعبه حذف شد");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image, delete;
        final TextView name, serial, category, count;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageproduct);
            name = itemView.findViewById(R.id.namemahsol);
            serial = itemView.findViewById(R.id.serial);
            category = itemView.findViewById(R.id.category);
            count = itemView.findViewById(R.id.tedad);
            delete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
