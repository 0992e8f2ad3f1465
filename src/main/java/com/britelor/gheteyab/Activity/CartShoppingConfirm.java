/*
 * Loads the cart and the wallet balance in one background task, flattens the product lines of
 * every cart into cartItems for the adapter, and sums them into the displayed total. A map tap
 * keeps a single marker and records lat and lng, and the pay button reads them together with the
 * address. The pay button checks for an address and a non-empty cart before CheckoutTask posts the
 * payment type, the address and the coordinates. On success, the server's answer leads to order
 * tracking, RESULT_OK and finish.
 */
package com.britelor.gheteyab.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britelor.gheteyab.Adapter.AdapterCartConfirm;
import com.britelor.gheteyab.Model.CartItem;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.databinding.ActivityCartShoppingConfirmBinding;
import com.carto.styles.MarkerStyleBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Checkout: the cart's lines and total, the delivery address and its point on the map (a tap
 * places it), the wallet balance, and payment from the wallet or online. A paid checkout turns
 * the cart into invoices and opens order tracking through the app's gheteyab: link.
 */
public class CartShoppingConfirm extends AppCompatActivity {
    private ActivityCartShoppingConfirmBinding binding;
    private final List<CartItem> cartItems = new ArrayList<>();
    private AdapterCartConfirm adapter;
    /**
     * Only one delivery marker exists at a time; each tap removes the previous one.
     */
    private Marker marker;
    /**
     * Coordinates of the last map tap; both stay 0.0 if the map is never tapped, and those values
     * are then sent.
     */
    private double lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCartShoppingConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backbtn.setOnClickListener(v -> finish());
        adapter = new AdapterCartConfirm(this, cartItems);
        binding.RecyclerShop.setLayoutManager(new LinearLayoutManager(this));
        binding.RecyclerShop.setAdapter(adapter);

        // Initial camera position and zoom level 12, set before any marker exists.
        binding.map.moveCamera(new LatLng(35.6892, 51.389), 0f);
        binding.map.setZoom(12, 0f);
        // The marker change and the lat/lng writes are posted to the main thread.
        binding.map.setOnMapClickListener(point -> runOnUiThread(() -> {
            if (marker != null) binding.map.removeMarker(marker);
            MarkerStyleBuilder style = new MarkerStyleBuilder();
            style.setSize(30f);
            marker = new Marker(point, style.buildStyle());
            binding.map.addMarker(marker);
            // CheckoutTask's constructor reads these when the pay button is pressed, so the most
            // recent tap wins.
            lat = point.getLatitude();
            lng = point.getLongitude();
        }));

        binding.btn.setOnClickListener(v -> {
            String address = binding.address.getText().toString().trim();
            // An empty or whitespace-only address stops checkout and marks the field with an
            // error.
            if (address.isEmpty()) {
                binding.address.setError("آدرس تحویل را وارد کنید");
                return;
            }
            // Checked against the list loaded by LoadTask; if that load failed or has not finished
            // yet, the list is empty and checkout is refused.
            if (cartItems.isEmpty()) {
                CustomToast.showCustomToast(this, "سبد خرید شما خالی است.");
                return;
            }
            // A checked wallet radio sends wallet; any other state sends online.
            new CheckoutTask(binding.radioWallet.isChecked() ? "wallet" : "online", address).execute();
        });

        new LoadTask().execute();
    }

    /**
     * Read fresh for every request; empty when no token is saved.
     */
    private String token() {
        return getSharedPreferences("pref", MODE_PRIVATE).getString("accessToken", "");
    }

    /**
     * A new client is built for every call, each with 30-second timeouts.
     */
    private static OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Blocking GET on a path under Otp.url. Any failure, non-2xx status or missing body returns an
     * empty string, which makes new JSONObject throw in the caller and lands in its catch.
     */
    private String fetch(String path) {
        Request request = new Request.Builder().url(Otp.url + path)
                .addHeader("Authorization", "Bearer " + token()).get().build();
        try (Response response = client().newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The cart's lines and the wallet balance. */
    private class LoadTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... voids) {
            // Both requests run one after the other on the same background thread; result[0] is
            // the cart and result[1] is the wallet.
            return new String[]{fetch("api/cart/v1/my-carts"), fetch("api/wallet/v1/get-wallet-user")};
        }

        @Override
        protected void onPostExecute(String[] result) {
            try {
                // An empty or malformed cart response throws here and shows only the error toast;
                // the wallet part below still runs.
                JSONArray carts = new JSONObject(result[0]).getJSONArray("data");
                // Cleared only after the top-level data array parses, so a failure before this
                // point keeps the earlier items.
                cartItems.clear();
                int total = 0;
                // Each cart holds a Products array; the lines from all carts go into one flat
                // list.
                for (int i = 0; i < carts.length(); i++) {
                    JSONArray lines = carts.getJSONObject(i).getJSONArray("Products");
                    for (int j = 0; j < lines.length(); j++) {
                        JSONObject line = lines.getJSONObject(j);
                        JSONObject p = line.getJSONObject("Product");
                        JSONArray images = p.optJSONArray("images");
                        // The path of the first image, or an empty string when there are no
                        // images.
                        String image = images != null && images.length() > 0 ? images.getJSONObject(0).optString("path") : "";
                        JSONObject branch = line.getJSONObject("branch");
                        // The strict getters (_id, count, Product, branch) throw on a missing
                        // field and stop the parse, while optional fields default to an empty
                        // string or 0.
                        CartItem item = new CartItem(line.getString("_id"), line.optString("seller"), line.getInt("count"),
                                new CartItem.Product(p.getString("_id"), p.optString("name"), p.optInt("discount"),
                                        p.optInt("originalPrice"), p.optInt("originalPriceWithDiscount"),
                                        p.optString("sarial_nambar"), image, null),
                                new CartItem.Branch(branch.getString("_id"), branch.optString("name")),
                                line.optInt("totalItemPriceWithDiscount"));
                        cartItems.add(item);
                        // Adds each item's getTotalItemPrice; for example, lines of 120000 and
                        // 45000 give a total of 165000.
                        total += item.getTotalItemPrice();
                    }
                }
                adapter.notifyDataSetChanged();
                // The total text is written only after every line has parsed.
                binding.totalprice.setText(AdapterCartConfirm.formatPriceToPersian(total));
            } catch (Exception e) {
                CustomToast.showCustomToast(CartShoppingConfirm.this, "خطا در دریافت سبد خرید");
            }
            JSONObject wallet = null;
            try {
                // A failed wallet fetch leaves wallet null, so the unknown-balance text is shown.
                wallet = new JSONObject(result[1]).optJSONObject("data");
            } catch (Exception ignored) {
            }
            binding.wallet.setText(wallet == null ? "موجودی کیف پول: نامشخص"
                    : "موجودی کیف پول: " + AdapterCartConfirm.formatPriceToPersian(wallet.optInt("wallet")));
        }
    }

    /** Pays for the cart (wallet or online); the server answers with a message either way. */
    private class CheckoutTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Filled in the constructor, which runs on the main thread at button press, so lat and lng
         * are taken as they stand at that moment.
         */
        private final JSONObject body = new JSONObject();

        CheckoutTask(String paymentType, String address) {
            try {
                // The calls chain because put returns the same JSONObject.
                body.put("paymentType", paymentType).put("address", address).put("lat", lat).put("lng", lng);
            } catch (Exception ignored) {
            }
        }

        @Override
        protected void onPreExecute() {
            // Disabling the button blocks a second checkout while this one is running.
            binding.btn.setEnabled(false);
            binding.btnText.setVisibility(View.INVISIBLE);
            binding.btnProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            Request request = new Request.Builder().url(Otp.url + "api/invoice/create-invoice-user")
                    .addHeader("Authorization", "Bearer " + token())
                    .post(RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8")))
                    .build();
            try (Response response = client().newCall(request).execute()) {
                // Unlike fetch, this parses the body whatever the status code, so an error
                // response's message can still be shown; a non-JSON body or a network failure
                // gives null.
                return response.body() != null ? new JSONObject(response.body().string()) : null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The button is restored before the result is handled, whether checkout succeeded or
            // failed.
            binding.btn.setEnabled(true);
            binding.btnText.setVisibility(View.VISIBLE);
            binding.btnProgress.setVisibility(View.GONE);
            if (result == null) {
                CustomToast.showCustomToast(CartShoppingConfirm.this, "خطا در ارتباط با سرور");
                return;
            }
            // The server's message is shown for both success and failure.
            CustomToast.showCustomToast(CartShoppingConfirm.this, result.optString("message"));
            if (result.optBoolean("success")) {
                Intent orders = new Intent(CartShoppingConfirm.this, PeigiriSefaresh.class);
                orders.setData(Uri.parse("gheteyab://orders"));
                startActivity(orders);
                // Tells the activity that started this screen that checkout succeeded, just before
                // this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
