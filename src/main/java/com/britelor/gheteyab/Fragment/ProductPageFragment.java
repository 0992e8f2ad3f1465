/*
 * Shows one product fetched from the backend and lets the user choose a cart quantity for it.
 * onCreateView reads the "_id" argument, starts GetSingleProductTask and wires the cart buttons.
 * The task reads the saved access token on the UI thread, makes an authenticated GET on a worker
 * thread, then parses the JSON back on the UI thread to fill the name, description, rating, image
 * and prices. The parsed prices go into two fields shared with the click listeners, which multiply
 * the count held in the counter text by the final price.
 */
package com.britelor.gheteyab.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.FragmentProductPageBinding;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPageFragment extends Fragment {

    /**
     * Assigned before the task starts, so the listeners and onPostExecute can always reach the
     * views through it.
     */
    private FragmentProductPageBinding binding;
    /**
     * Taken from the "_id" argument; when it is null or empty, no request is made and a toast is
     * shown instead.
     */
    private String productId;
    /**
     * Written only by onPostExecute; every cart listener puts it back into the price view on each
     * click.
     */
    private int originalPrice = 0; // prix original du backend
    /**
     * Cart totals multiply by this final price, so it stays 0 and every total reads 0 until the
     * product response has been parsed.
     */
    private int finalPrice = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentProductPageBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();

        if (getArguments() != null) {
            productId = getArguments().getString("_id");
        }

        // Both a missing argument and an empty string skip the request, but the cart controls are
        // still wired, so clicks then work with prices of 0.
        if (productId != null && !productId.isEmpty()) {
            new GetSingleProductTask().execute(productId);
        } else {
            CustomToast.showCustomToast(getContext(), "آیدی محصول موجود نیست");
        }

        // Listeners are wired before the product loads and read the prices at click time.
        setupCartControls();
        return view;
    }

    /**
     * The quantity lives only in passengerCount's text: each listener parses it, changes it and
     * writes it back. The controls stay hidden until addToCart is pressed.
     */
    private void setupCartControls() {
        binding.cartControls.setVisibility(View.GONE);

        // Swaps the add button for the controls at a count of 1, where trash stands in for minus,
        // so the next decrement removes the item.
        binding.addToCart.setOnClickListener(v -> {
            binding.addToCart.setVisibility(View.GONE);
            binding.cartControls.setVisibility(View.VISIBLE);
            binding.passengerCount.setText("1");
            binding.mines.setVisibility(View.GONE);
            binding.trash.setVisibility(View.VISIBLE);
            binding.price.setText(String.valueOf(originalPrice));
            updateCartIcon(1);
        });

        binding.plus.setOnClickListener(v -> {
            int count = Integer.parseInt(binding.passengerCount.getText().toString()) + 1;
            binding.passengerCount.setText(String.valueOf(count));

            // Starting from 1, the first plus gives 2, so minus replaces trash from then on.
            if (count > 1) {
                binding.mines.setVisibility(View.VISIBLE);
                binding.trash.setVisibility(View.GONE);
            }

            // For example, finalPrice 120000 and count 3 give 360000. This is shown without the
            // thousands grouping used after loading.
            int total = finalPrice * count;
            binding.price.setText(String.valueOf(originalPrice));
            binding.prices.setText(String.valueOf(total));

            updateCartIcon(count);
        });

        // Decrementing stops at 1, and reaching 1 brings trash back, which is the only way down to
        // 0. For example, a count of 2 becomes 1, minus hides, trash shows and the total becomes
        // finalPrice times 1.
        binding.mines.setOnClickListener(v -> {
            int count = Integer.parseInt(binding.passengerCount.getText().toString());
            if (count > 1) {
                count--;
                binding.passengerCount.setText(String.valueOf(count));
            }

            if (count == 1) {
                binding.mines.setVisibility(View.GONE);
                binding.trash.setVisibility(View.VISIBLE);
            }

            int total = finalPrice * count;
            binding.price.setText(String.valueOf(originalPrice));
            binding.prices.setText(String.valueOf(total));

            updateCartIcon(count);
        });

        // Returns to the state before adding: the counter reads "0", the total reads "0" and the
        // cart label has no count, the same label updateCartIcon(0) would set.
        binding.trash.setOnClickListener(v -> {
            binding.cartControls.setVisibility(View.GONE);
            binding.addToCart.setVisibility(View.VISIBLE);
            binding.passengerCount.setText("0");
            binding.price.setText(String.valueOf(originalPrice));
            binding.prices.setText("0");
            binding.afzodan.setText("سبد خرید");
        });
    }

    /**
     * Appends the count in parentheses to the cart label, so 3 gives the label followed by "(3)";
     * zero or a negative count gives the bare label.
     */
    private void updateCartIcon(int count) {
        if (count > 0) {
            binding.afzodan.setText("سبد خرید (" + count + ")");
        } else {
            binding.afzodan.setText("سبد خرید");
        }
    }

    /**
     * As an inner class it writes the fragment's binding and price fields directly. onPreExecute
     * and onPostExecute run on the UI thread, doInBackground on a worker thread.
     */
    class GetSingleProductTask extends AsyncTask<String, Void, String> {
        /**
         * Set in onPreExecute and only read in doInBackground.
         */
        OkHttpClient client;
        String token;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read here, on the UI thread while the fragment is attached.
            token = requireActivity().getSharedPreferences("pref", Context.MODE_PRIVATE)
                    .getString("accessToken", "");
            // A new client is built for each task, with 30-second connect, write and read
            // timeouts.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected String doInBackground(String... params) {
            String productId = params[0];
            // The product id is appended as the last path segment after Otp.url.
            Request request = new Request.Builder()
                    .url(Otp.url + "api/product/v1/get-single/" + productId)
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // Only a successful response with a body yields text. Other status codes and
                // IOExceptions both end in null, which onPostExecute reports as no answer.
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
        protected void onPostExecute(String jsonResult) {
            super.onPostExecute(jsonResult);
            // The answer can arrive after the fragment has been detached.
            if (!isAdded()) return;

            if (jsonResult == null) {
                CustomToast.showCustomToast(getActivity(), "پاسخی از سرور دریافت نشد.");
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                // getBoolean throws JSONException when "success" is missing, so that case reaches
                // the catch and its parsing toast.
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    String name = data.optString("name");
                    String description = data.optString("description");
                    // optInt yields 0 for a missing or non-numeric field, so a missing
                    // originalPrice hides the discount and a missing price zeroes cart totals.
                    int price = data.optInt("price");
                    int loadedOriginalPrice = data.optInt("originalPrice");
                    int discount = data.optInt("discount", 0);

                    originalPrice = loadedOriginalPrice;
                    finalPrice = price;

                    // The discount is shown only when the discount is positive and the original
                    // price exceeds the final one. For example, originalPrice 150000, price 120000
                    // and discount 20 show "20%", a struck-through 150,000 and 120,000. With
                    // discount 20 but originalPrice 0, the else branch shows 120,000 alone.
                    if (discount > 0 && loadedOriginalPrice > price) {
                        binding.discountTag.setVisibility(View.VISIBLE);
                        binding.discountTag.setText(discount + "%");

                        // Affiche l'ancien prix barré et le prix final
                        binding.oldPrice1.setVisibility(View.VISIBLE);
                        // %,d groups digits with the default locale's separators.
                        binding.oldPrice1.setText(String.format("%,d", loadedOriginalPrice));
                        binding.oldPrice1.setPaintFlags(binding.oldPrice1.getPaintFlags()
                                | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.prices.setText(String.format("%,d", price));
                    } else {
                        binding.discountTag.setVisibility(View.GONE);
                        binding.oldPrice1.setVisibility(View.GONE);
                        binding.prices.setText(String.format("%,d", price));
                    }

                    // The rating stays 0 when either the point object or its inner point field is
                    // absent.
                    JSONObject point = data.optJSONObject("point");
                    float rating = 0;
                    if (point != null) {
                        rating = (float) point.optDouble("point", 0);
                    }

                    // Only the first image is used, and its path is appended to Otp.url.
                    JSONArray images = data.optJSONArray("images");
                    String imagePath = null;
                    if (images != null && images.length() > 0) {
                        JSONObject firstImage = images.getJSONObject(0);
                        imagePath = firstImage.optString("path");
                    }

                    binding.name.setText(name);
                    binding.description.setText(description);
                    binding.ratingBar.setRating(rating);
                    // The price view gets the formatted original price whether or not a discount
                    // applies.
                    binding.price.setText(String.format("%,d", loadedOriginalPrice));

                    // With no images or an empty path, Glide is never called and the image view
                    // keeps its layout content.
                    if (imagePath != null && !imagePath.isEmpty()) {
                        Glide.with(requireContext())
                                .load(Otp.url + imagePath)
                                .into(binding.imageproduct);
                    }

                } else {
                    CustomToast.showCustomToast(getActivity(), "محصولی یافت نشد!");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                CustomToast.showCustomToast(getActivity(), "خطا در پردازش پاسخ.");
            }
        }
    }
}
