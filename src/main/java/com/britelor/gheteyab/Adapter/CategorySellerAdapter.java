/*
 * Lists a seller's products in a RecyclerView and lets the seller open or delete each one. Each
 * row shows the name, the serial number in Persian digits, the category and an image. Tapping a
 * row opens Jozeiatghete for a result with the product id. The trash icon opens a confirmation
 * dialog; on yes, a background thread sends a DELETE request. The row leaves productList, on the
 * UI thread, only when the reply's JSON status is 200.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Activity.Jozeiatghete;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.Product;
import com.britelor.gheteyab.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CategorySellerAdapter extends RecyclerView.Adapter<CategorySellerAdapter.ViewHolder> {

    /**
     * Deletion results are posted back through casts to Activity, so this context needs to be an
     * Activity.
     */
    private Context context;
    /**
     * Held as given rather than copied, so a successful delete also removes the product from the
     * caller's list.
     */
    private List<Product> productList;

    public CategorySellerAdapter(Context context, List<Product> productList) {
        this.context = context;
        this.productList = productList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_modiriatghate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = productList.get(position);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, Jozeiatghete.class);
            intent.putExtra("product_id", product.getId());
            // Request code 1001 is what the Activity's onActivityResult receives. With a
            // non-Activity context the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
            }
        });

        holder.trash.setOnClickListener(v -> {
            // The position is captured at bind time, but the delete path looks the product up
            // again with indexOf, so a shifted position does not remove the wrong row.
            showDeleteConfirmationDialog(product, position);
        });

        // Only the serial part goes through toPersianNumber: serial "12" becomes "(۱۲)", while
        // digits in the name stay as they are.
        holder.name.setText(product.getName() + " (" + toPersianNumber(product.getSerialNumber() + ")"));
        holder.nameTitle.setText("دسته بندی: " + product.getCategoryName());
        if (product.getImagePath() != null && !product.getImagePath().isEmpty()) {
            // Image paths are relative and get the base Otp.url prefixed.
            Picasso.get()
                    .load(Otp.url + product.getImagePath())
                    .placeholder(R.drawable.ghete)
                    .into(holder.image);
        } else {
            // Cancelling matters on recycled rows: a slow load started for an earlier product
            // would otherwise replace the default image.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.ghete);
        }
    }

    private void showDeleteConfirmationDialog(Product product, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Reuses the logout dialog layout; only the message text and the two buttons are set here.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_logout_dialog, null);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();

        if (alertDialog.getWindow() != null) {
            // A transparent window lets the layout's own background shape show without the default
            // dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The view was inflated with a null root, so it has no layout params until the dialog
        // shows it; the cast and margin setting below depend on this order.
        alertDialog.show();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        // These margins are raw pixels, not dp.
        params.setMargins(55, 55, 55, 55);
        dialogView.setLayoutParams(params);

        TextView messageView = dialogView.findViewById(R.id.dialog_message);
        MaterialButton btnYes = dialogView.findViewById(R.id.btn_yes);
        MaterialButton btnNo = dialogView.findViewById(R.id.btn_no);

        String message = "آیا از حذف محصول \"" + product.getName() + "\" مطمئن هستید؟";
        messageView.setText(message);

        btnYes.setOnClickListener(v -> {
            deleteProductFromServer(product, position);
            alertDialog.dismiss();
        });

        btnNo.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    private void deleteProductFromServer(Product product, int position) {
        new Thread(() -> {
            try {
                // The network call runs on a new thread with its own client, keeping it off the
                // main thread.
                OkHttpClient client = new OkHttpClient();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", product.getId());
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(jsonObject.toString(), JSON);

                SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                // If no token is stored, the empty string is sent in the header and the request
                // still goes out.
                String token = sharedPreferences.getString("accessToken", "");

                // The id goes in a JSON body of a DELETE request, with bearer auth.
                Request req = new Request.Builder()
                        .url(Otp.url + "api/product/v1/delete-seller")
                        .addHeader("Authorization", "Bearer " + token)
                        .delete(body)
                        .build();

                // try-with-resources closes the response body on every path.
                try (Response resp = client.newCall(req).execute()) {
                // A non-2xx reply or a missing body shows no toast; only a parsed status other
                // than 200 shows the failure message.
                if (resp.isSuccessful() && resp.body() != null) {
                    JSONObject response = new JSONObject(resp.body().string());
                    if (response.optInt("status") == 200) {
                        ((Activity) context).runOnUiThread(() -> {
                            // The product is looked up again at run time because earlier deletions
                            // may have shifted it; if it is already gone, nothing changes.
                            int index = productList.indexOf(product);
                            if (index < 0) return;
                            productList.remove(index);
                            notifyItemRemoved(index);
                            // Following rows are rebound so their captured positions match their
                            // new places.
                            notifyItemRangeChanged(index, productList.size());
                            CustomToast.showCustomToast(context, "محصول با موفقیت حذف شد");
                        });
                    } else {
                        ((Activity) context).runOnUiThread(() -> {
                            CustomToast.showCustomToast(context, "خطا در حذف محصول");
                        });
                    }
                }
                }
            } catch (Exception e) {
                // Any failure, whether network, JSON or HTTP, ends here with the connection-error
                // toast.
                e.printStackTrace();
                ((Activity) context).runOnUiThread(() -> {
                    CustomToast.showCustomToast(context, "خطا در اتصال به سرور");
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, nameTitle;
        CircleImageView image;
        ImageView trash;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            nameTitle = itemView.findViewById(R.id.nameTitle);
            image = itemView.findViewById(R.id.image);
            trash = itemView.findViewById(R.id.trashpeigiri);
        }
    } public static String toPersianNumber(String input) {
        // Null gives an empty string. Only ASCII 0 to 9 are replaced, with ch - '0' indexing the
        // table, so "A1-2" becomes "A۱-۲".
        if (input == null) return "";

        StringBuilder result = new StringBuilder();
        char[] persianDigits = new char[]{'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch >= '0' && ch <= '9') {
                result.append(persianDigits[ch - '0']);
            } else {
                result.append(ch);
            }
        }

        return result.toString();
    }
}
