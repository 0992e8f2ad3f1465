/*
 * Shows the logged-in user's favorite products in a two-column grid, loaded from the server in one
 * of three sort orders. onCreate checks the stored access token: with a token it wires the three
 * sort buttons, each of which starts a new GetFavoritesTask and highlights itself; without one it
 * shows a login prompt that always ends the screen. GetFavoritesTask sends an authorized GET in
 * the background, then on the UI thread refills the shared favoriteList from the JSON, dropping
 * repeated ids, and tells the adapter to redraw. onResume reloads with "newest" whenever the token
 * check passed.
 */
package com.britelor.gheteyab.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Adapter.AdapterFavorite;
import com.britelor.gheteyab.Model.Favorite;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.ProductInFavorite;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityFavoriteBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteActivity extends AppCompatActivity {
    private ActivityFavoriteBinding binding;
    /**
     * Passed to AdapterFavorite in onCreate; onPostExecute clears and refills this same list in
     * place and then calls notifyDataSetChanged, so the field is never reassigned.
     */
    private List<Favorite> favoriteList = new ArrayList<>();
    private AdapterFavorite adapterFavorite;
    /**
     * Set once in onCreate and read by onResume; it stays false when there is no token, so no
     * request is sent and adapterFavorite stays null.
     */
    private boolean isUserLoggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavoriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        // A missing key yields the empty-string default, which takes the logged-out branch.
        String token = preferences.getString("accessToken", "");

        if (!token.isEmpty() && token != null) {
            isUserLoggedIn = true;

            binding.backbtn.setOnClickListener(v -> finish());
            // Two columns, scrolling vertically, not reversed.
            binding.recyclerFavorite.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            adapterFavorite = new AdapterFavorite(this, favoriteList);
            binding.recyclerFavorite.setAdapter(adapterFavorite);

            // Initial load uses "newest" and marks that button; the other sort values sent are
            // "cheapest" and "most_expensive".
            new GetFavoritesTask("newest").execute();
            setSelectedSort(binding.newest);

            binding.cheep.setOnClickListener(v -> {
                new GetFavoritesTask("cheapest").execute();
                setSelectedSort(binding.cheep);
            });

            binding.expensive.setOnClickListener(v -> {
                new GetFavoritesTask("most_expensive").execute();
                setSelectedSort(binding.expensive);
            });

            binding.newest.setOnClickListener(v -> {
                new GetFavoritesTask("newest").execute();
                setSelectedSort(binding.newest);
            });
        } else {
            isUserLoggedIn = false;
            // The "favorite" value travels to LoginActivity as the "redirect" extra.
            showGoToLoginDialog("favorite");
        }
    }

    /**
     * Resets all three sort buttons to grey text on a transparent background, then colors only the
     * chosen one's text; a view that is not a TextView leaves all three grey.
     */
    private void setSelectedSort(View selectedView) {
        binding.cheep.setTextColor(getResources().getColor(R.color.grey));
        binding.expensive.setTextColor(getResources().getColor(R.color.grey));
        binding.newest.setTextColor(getResources().getColor(R.color.grey));

        binding.cheep.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.expensive.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.newest.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        if (selectedView instanceof TextView) {
            ((TextView) selectedView).setTextColor(getResources().getColor(R.color.selectedColor));
        }
    }

    private void refreshFavorites(String sortType) {
        new GetFavoritesTask(sortType).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first open sends two "newest" requests;
        // returning to the screen reloads with "newest".
        if (isUserLoggedIn) {
            refreshFavorites("newest");
        }
    }


    /**
     * The dialog cannot be dismissed by the back key or an outside touch, so the user must press a
     * button. Both buttons finish this activity; "yes" first opens LoginActivity carrying the
     * redirect value.
     */
    public void showGoToLoginDialog(String redirect) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the custom layout's own background show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();

        // Layout params are read after show() because a view inflated with a null parent has none
        // until the dialog attaches it; the cast expects margin-capable params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(55, 55, 55, 55);
        view.setLayoutParams(layoutParams);

        TextView txtMessage = view.findViewById(R.id.dialog_message);
        MaterialButton btnYes = view.findViewById(R.id.btn_yes);
        MaterialButton btnNo = view.findViewById(R.id.btn_no);

        txtMessage.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("redirect", redirect);
            startActivity(intent);
            dialog.dismiss();
            finish();
        });

        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * An AsyncTask can be executed only once, so every sort click or resume builds a new instance.
     * Overlapping tasks are not cancelled, so whichever finishes last decides the list shown.
     */
    class GetFavoritesTask extends AsyncTask<Void, Void, String> {
        OkHttpClient client;


        private String sortType;

        public GetFavoritesTask(String sortType) {
            this.sortType = sortType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh client per task, with 30-second connect, write and read timeouts.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // sortType is appended unencoded as the "sort" query value after the base URL held in
            // Otp.url.
            String url = Otp.url + "api/favorite/v1/by-user?sort=" + sortType;

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // Reading the body string returns the JSON; a non-2xx status closes the response
                // and falls through to null, as an IOException does.
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().string();
                }
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String responseBody) {
            super.onPostExecute(responseBody);
            // Three failure toasts: null body (no response or error status), "success" false, and
            // JSON that cannot be parsed.
            if (responseBody != null) {
                try {
                    JSONObject response = new JSONObject(responseBody);
                    boolean success = response.getBoolean("success");

                    if (success) {
                        JSONArray dataArray = response.getJSONArray("data");

                        // An empty "data" array shows the empty-state layout, hides the grid and
                        // clears any list from an earlier sort.
                        if (dataArray.length() == 0) {
                            binding.layoutEmptyState.setVisibility(View.VISIBLE);
                            binding.recyclerFavorite.setVisibility(View.GONE);
                            favoriteList.clear();
                            adapterFavorite.notifyDataSetChanged();
                        } else {
                            binding.layoutEmptyState.setVisibility(View.GONE);
                            binding.recyclerFavorite.setVisibility(View.VISIBLE);
                            favoriteList.clear();
                            // Keeps the first item per "_id" in server order: ids [a, b, a] give
                            // two cards, a then b. optString returns "" for a missing id, so all
                            // id-less items collapse into one.
                            Set<String> uniqueIds = new HashSet<>();

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject item = dataArray.getJSONObject(i);
                                String productId = item.optString("_id");


                                if (!uniqueIds.contains(productId)) {
                                    // ✅ ساختن شیء Favorite مطابق مدل سرور
                                    ProductInFavorite productInfo = new ProductInFavorite();
                                    productInfo.setId(productId);
                                    productInfo.setName(item.optString("name"));
                                    // optInt yields 0 for missing or non-numeric fields; the price
                                    // shown comes from "originalPrice".
                                    productInfo.setDiscount(item.optInt("discount"));
                                    productInfo.setPrice(item.optInt("originalPrice"));
                                    productInfo.setOriginalPriceWithDiscount(item.optInt("originalPriceWithDiscount"));

                                    // Only the first image's "path" is kept; no images, or a
                                    // non-object first entry, leaves an empty path.
                                    JSONArray images = item.optJSONArray("images");
                                    String imagePath = "";
                                    if (images != null && images.length() > 0) {
                                        JSONObject firstImage = images.optJSONObject(0);
                                        if (firstImage != null) {
                                            imagePath = firstImage.optString("path", "");
                                        }
                                    }
                                    productInfo.setImage(imagePath);

                                    Favorite favorite = new Favorite();
                                    // The Favorite reuses the product id and has an empty user and
                                    // deleted set to false, since the response only carries
                                    // product fields.
                                    favorite.setId(productInfo.getId());
                                    favorite.setProduct(productInfo);
                                    favorite.setUser("");
                                    favorite.setDeleted(false);

                                    // ✅ اضافه کن به لیست و قرار بده توی مجموعه چک تکراری
                                    favoriteList.add(favorite);
                                    uniqueIds.add(productId);
                                }
                            }

                            adapterFavorite.notifyDataSetChanged();
                        }

                    } else {
                        CustomToast.showCustomToast(FavoriteActivity.this, "لیست علاقه‌مندی یافت نشد!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.showCustomToast(FavoriteActivity.this, "خطا در پردازش پاسخ.");
                }
            } else {
                CustomToast.showCustomToast(FavoriteActivity.this, "پاسخی از سرور دریافت نشد.");
            }
        }
    }

}
