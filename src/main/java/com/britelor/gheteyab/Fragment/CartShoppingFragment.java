/*
 * Shows the signed-in user's shopping cart. It loads the cart lines from the server, lists them in
 * a RecyclerView through AdapterCartShopping, and sends count changes and removals back to the
 * server. Each request reads the bearer token from the "pref" shared preferences, runs on OkHttp's
 * background threads and posts its result to the UI thread before touching views. The fragment
 * owns cartItems, the list handed to the adapter, so each change to it is followed by an adapter
 * notification and, for counts and removals, a new total. The checkout button relies on total,
 * which stays 0 until a successful load computes it.
 */
package com.britelor.gheteyab.Fragment;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Activity.CartShoppingConfirm;
import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Activity.LoginActivity;
import com.britelor.gheteyab.Adapter.AdapterCartShopping;
import com.britelor.gheteyab.Model.CartItem;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.FragmentCartShoppingBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartShoppingFragment extends Fragment {
    private FragmentCartShoppingBinding binding;
    private AdapterCartShopping adapter;
    /**
     * Handed to the adapter once, when the adapter is created, and from then on cleared and
     * refilled in place rather than replaced by a new list object.
     */
    private List<CartItem> cartItems = new ArrayList<>();
    /**
     * Sum last computed by updateTotalPrice. It is 0 both before the first load and when the cart
     * is empty, and the checkout button treats both cases as an empty cart.
     */
    private int total ;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the network callbacks and helpers read views through it long
        // after this method returns.
        binding = FragmentCartShoppingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both animators pulse the button from 1 to 1.1 and back over 300 ms. They are built once
        // here and restarted on each click.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.btn, "scaleX", 1f, 1.1f, 1f);
        scaleX.setDuration(300);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.btn, "scaleY", 1f, 1.1f, 1f);
        scaleY.setDuration(300);
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        Context context = getContext();
        // Without a context the preferences can't be read, so nothing gets wired up.
        if (context == null) return;

        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // An empty string is the default when no token was ever stored, and the check below treats
        // that as signed out.
        String accessToken = sharedPref.getString("accessToken", "");




        // A signed-out user only gets the login prompt, with "cart" as the redirect tag. In that
        // case the list, the buttons and the fetch are never set up.
        if (accessToken == null || accessToken.isEmpty()) {
          showGoToLoginDialog("cart");
        }
        else {
            // Only set up UI if user is logged in
            binding.btn.setOnClickListener(v -> {
                scaleX.start();
                scaleY.start();

                // total is set only by updateTotalPrice. A tap before the first successful load,
                // or after every line has been removed, therefore shows the empty-cart toast
                // instead of opening checkout.
                if(total == 0){
                    CustomToast.showCustomToast(context,"سبد خرید شما خالی است.");
                    return;
                }
            Intent intent = new Intent(context, CartShoppingConfirm.class);
                 // Request code 1001 identifies this launch when its result comes back to the
                 // fragment.
                 startActivityForResult(intent,1001);
            });

            // Setup menu toggle
            DrawerLayout mainDrawerLayout = requireActivity().findViewById(R.id.drw);
            // The drawer and its menu view belong to the hosting activity's layout, not this
            // fragment's, so they are looked up through requireActivity.
            View menuDrawer = requireActivity().findViewById(R.id.menu);
            binding.menuicon.setOnClickListener(view1 -> {
                if (mainDrawerLayout.isDrawerOpen(menuDrawer))
                    mainDrawerLayout.closeDrawer(menuDrawer);
                else
                    mainDrawerLayout.openDrawer(menuDrawer);
            });

            binding.RecyclerShop.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

            // Each callback returns at once while the item has a request in flight, so one line
            // never has two count or delete requests open at the same time.
            adapter = new AdapterCartShopping(getContext(), cartItems, new AdapterCartShopping.OnCartActionListener() {
                @Override
                public void onIncrease(CartItem item, int pos) {
                    if (item.isLoading()) return;
                    // No upper bound is checked here. The server's reply decides the final count.
                    int newValue = item.getCount() + 1;
                    updateCartCount(item, newValue);
                }
                @Override
                public void onDecrease(CartItem item, int pos) {
                    if (item.isLoading()) return;
                    // Decrease stops at 1, and going lower needs the remove action. A count of 3
                    // sends 2; a count of 1 sends nothing.
                    if (item.getCount() > 1) {
                        int newValue = item.getCount() - 1;
                        updateCartCount(item, newValue);
                    }
                }
                @Override
                public void onRemove(CartItem item, int pos) {
                    if (item.isLoading()) return;
                    deleteFromCart(item);
                }
            });

            binding.RecyclerShop.setAdapter(adapter);

            // Start shimmer before fetching data
            binding.shimmerLayout.startShimmer();
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.RecyclerShop.setVisibility(View.GONE);

            // The shimmer stops when the load ends, and the list is shown only after a response is
            // parsed successfully.
            fetchCartItems();
        }
    }

    /**
     * Loads every cart for the token and flattens the products of all of them into one list. Any
     * failure hides the placeholder and shows a toast, leaving the list hidden.
     */
    private void fetchCartItems() {
        // A fresh client is built per call, with 30-second connect, write and read limits.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Context context = getContext();
        if(context == null) return;

        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String accessToken = sharedPref.getString("accessToken", "");

        // The path is appended directly to Otp.url, so the base must end with a slash for the
        // address to be well formed.
        String url = Otp.url + "api/cart/v1/my-carts";

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + accessToken)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The fragment may have been detached by the time the call fails, so both context
                // and activity are checked before posting to the UI thread.
                Context ctx = CartShoppingFragment.this.getContext();
                if (ctx == null || getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    hideShimmer();
                    CustomToast.showCustomToast(ctx, "خطا در دریافت داده‌ها");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Context ctx = CartShoppingFragment.this.getContext();
                if (ctx == null) {
                    // Closing the response releases the connection when its body will not be read.
                    response.close();
                    return;
                }

                // The body is read here on OkHttp's thread because string() blocks on the network.
                // The UI work below only receives the resulting text.
                String responseBody = response.body() != null ? response.body().string() : null;

                // string() has already consumed and closed the body, so returning here leaves
                // nothing open.
                if (getActivity() == null) return;

                getActivity().runOnUiThread(() -> {
                    if (responseBody == null) {
                        hideShimmer();
                        CustomToast.showCustomToast(ctx, "پاسخی از سرور دریافت نشد");
                        return;
                    }

                    try {
                        JSONObject json = new JSONObject(responseBody);
                        // A reply without success set to true is treated like no reply, and the
                        // current list stays as it was.
                        if (!json.optBoolean("success", false)) {
                            hideShimmer();
                            CustomToast.showCustomToast(ctx, "پاسخی از سرور دریافت نشد");
                            return;
                        }

                        // A missing data array throws, which sends the whole response to the catch
                        // below.
                        JSONArray dataArray = json.getJSONArray("data");
                        // Items are collected in a separate list so that a JSONException halfway
                        // through leaves cartItems untouched.
                        List<CartItem> tempList = new ArrayList<>();

                        // Each element of data is one cart with its own Products array. All carts
                        // are merged into one list, cart by cart, in server order.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject cartObj = dataArray.getJSONObject(i);
                            JSONArray productsArray = cartObj.getJSONArray("Products");

                            for (int j = 0; j < productsArray.length(); j++) {
                                JSONObject item = productsArray.getJSONObject(j);
                                // branch, Product and their required strings are read with the get
                                // methods, so a single missing key fails the whole response
                                // through the catch.
                                JSONObject branchObj = item.getJSONObject("branch");
                                JSONObject productObj = item.getJSONObject("Product");


                                CartItem.Branch branch = new CartItem.Branch(
                                        branchObj.getString("_id"),
                                        branchObj.getString("name")
                                );

                                JSONObject pointObj = productObj.getJSONObject("point");

                                // optDouble gives NaN and optInt gives 0 when a key is absent, so
                                // a product without rating data still parses.
                                CartItem.Product.Point point = new CartItem.Product.Point(
                                        pointObj.optDouble("point"),
                                        pointObj.optInt("count"),
                                        pointObj.getString("_id")
                                );



                                // Only the first image's path is kept. It stays empty if there is
                                // no images array, the array is empty, or its first entry isn't an
                                // object.
                                JSONArray imagesArray = productObj.optJSONArray("images");
                                String imagePath = "";
                                if (imagesArray != null && imagesArray.length() > 0) {
                                    JSONObject firstImage = imagesArray.optJSONObject(0);
                                    if (firstImage != null) {
                                        imagePath = firstImage.optString("path", "");
                                    }
                                }
                                CartItem.Product product = new CartItem.Product(
                                        productObj.getString("_id"),
                                        productObj.getString("name"),
                                        productObj.optInt("discount"),
                                        productObj.optInt("originalPrice"),
                                        productObj.optInt("originalPriceWithDiscount"),
                                        productObj.getString("sarial_nambar"),
                                        imagePath,
                                        point
                                );



                                // optInt gives 0 for a missing totalItemPriceWithDiscount or
                                // totalItemPrice, while _id, seller and count are required.
                                CartItem cartItem = new CartItem(
                                        item.getString("_id"),
                                        item.getString("seller"),
                                        item.getInt("count"),
                                        product,
                                        branch,
                                        item.optInt("totalItemPriceWithDiscount")
                                );
                                cartItem.setTotalItemOriginalPrice(item.optInt("totalItemPrice")); // افزودن قیمت اصلی

                                tempList.add(cartItem);

                            }
                        }
                        // This is the success path: the placeholder goes away and the list becomes
                        // visible before the data is swapped in.
                        hideShimmer();
                        binding.RecyclerShop.setVisibility(View.VISIBLE);

                        cartItems.clear();
                        cartItems.addAll(tempList);
                        // The whole list has changed, so a full refresh is used instead of
                        // per-position notifications.
                        adapter.notifyDataSetChanged();

           // On first load the total is computed as count times discounted unit price, not from
           // the stored line totals.
           updateTotalPrice(true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors also end the loading state. The list stays hidden because
                        // it was never made visible.
                        hideShimmer();
                        CustomToast.showCustomToast(ctx, "خطایی در پردازش پاسخ سرور");
                    }
                });
            }
        });
    }

    /**
     * Ends the loading placeholder only. It does not show the list, so each caller decides that.
     */
    private void hideShimmer() {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
    }
    /**
     * Recomputes total from cartItems, then refreshes the label and the empty state. With true it
     * sums count times discounted unit price; with false it sums each item's stored total. For
     * example, lines of 2 × 50,000 and 1 × 30,000 give 130,000 with true.
     */
    private void updateTotalPrice(boolean useDiscountPrice) {
         total = 0;
        for (CartItem item : cartItems) {
            if (useDiscountPrice) {
                total += item.getCount() * item.getProduct().getOriginalPriceWithDiscount();
            } else {
                total += item.getTotalItemPrice();
            }
        }
        // The sum is stored before this check, so the field stays current even when the views are
        // gone.
        if (binding == null) {
            return;
        }
        String persianTotal = formatPriceToPersian(total);
        binding.totalprice.setText(persianTotal);

        // A zero total is treated as an empty cart, so lines whose prices add up to 0 also show
        // the empty state.
        if (total == 0) {
            binding.layoutEmptyState.setVisibility(View.VISIBLE);
            binding.RecyclerShop.setVisibility(View.GONE);
        } else {
            binding.layoutEmptyState.setVisibility(View.GONE);
            binding.RecyclerShop.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the new count for one line and applies the server's answer. The item is marked loading
     * and redrawn with the "partial" payload. On a failure or a rejected update, the count is set
     * back to originalCount, which was captured before the request.
     */
    public void updateCartCount(CartItem item, int newValue) {
        if (item.isLoading()) return;
        item.setLoading(true);

        // indexOf finds the line's current position, which can differ from the position the
        // listener received once other lines have been removed.
        int position = cartItems.indexOf(item);
        adapter.notifyItemChanged(position, "partial");

        int originalCount = item.getCount();

        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("productId", item.getProduct().getId());
            json.put("branchId", item.getBranch().getId());
            json.put("count", newValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPref = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        String accessToken = sharedPref.getString("accessToken", "");

        RequestBody body = RequestBody.create(json.toString(), JSON);
        Request request = new Request.Builder()
                .url(Otp.url + "api/cart/v1/update-count")
                .addHeader("Authorization", "Bearer " + accessToken)
                .put(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // isAdded guards requireActivity and requireContext, which throw once the fragment
                // is detached.
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    item.setCount(originalCount);
                    item.setLoading(false);
                    adapter.notifyItemChanged(cartItems.indexOf(item), "partial");
                    CustomToast.showCustomToast(requireContext(), "خطا در ارتباط با سرور");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!isAdded()) {
                    response.close();
                    return;
                }

                // An empty body makes the JSONObject constructor throw, which lands in the catch
                // that restores the count.
                String respStr = response.body() != null ? response.body().string() : "";

                requireActivity().runOnUiThread(() -> {
                    boolean success = false;
                    // If data has no count, the requested value is used.
                    int count = newValue;
                    int totalItemPriceAfterDiscount = 0;
                    int totalItemPriceOriginal = 0;

                    try {
                        JSONObject obj = new JSONObject(respStr);
                        success = obj.optBoolean("success", false);
                        if (success) {
                            JSONObject data = obj.optJSONObject("data");
                            if (data != null) {
                                count = data.optInt("count", count);
                                // A missing totalItemPrice falls back to count times discounted
                                // unit price. For a count of 3 at 40,000, that is 120,000.
                                totalItemPriceAfterDiscount = data.optInt("totalItemPrice", count * item.getProduct().getOriginalPriceWithDiscount());
                            } else {
                                totalItemPriceAfterDiscount = count * item.getProduct().getOriginalPriceWithDiscount();
                            }

                            // محاسبه قیمت اصلی بر اساس مقدار آیتم
                            totalItemPriceOriginal = count * item.getProduct().getPrice();

                            // به‌روزرسانی آیتم با هر دو قیمت
                            item.setCount(count);
                            // The discounted total is stored as totalItemPrice, which
                            // updateTotalPrice(false) sums below. The original total is count
                            // times getPrice.
                            item.setTotalItemPrice(totalItemPriceAfterDiscount);
                            item.setTotalItemOriginalPrice(totalItemPriceOriginal);

                            // به‌روزرسانی RecyclerView
                            adapter.updateItemCountAndPrice(cartItems.indexOf(item), count, totalItemPriceAfterDiscount);

                            // به‌روزرسانی قیمت کل
                            updateTotalPrice(false);
                        } else {
                            // On a rejection, the count is put back and the server's message is
                            // shown.
                            item.setCount(originalCount);
                            adapter.notifyItemChanged(cartItems.indexOf(item), "partial");
                            CustomToast.showCustomToast(requireContext(), obj.optString("message"));
                            // A field value in the rejection is sent as a new count. loading is
                            // cleared first because updateCartCount returns at once for a loading
                            // item. The return then skips the final clear, so the retry's flag
                            // stays set.
                            if (obj.has("field")) {
                                int fieldValue = obj.optInt("field", 0);
                                item.setLoading(false);
                                requireActivity().runOnUiThread(() ->
                                        updateCartCount(item, fieldValue)
                                );
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Any parse error, including one caused by an empty body, restores the
                        // count and shows a generic message.
                        item.setCount(originalCount);
                        adapter.notifyItemChanged(cartItems.indexOf(item), "partial");
                        CustomToast.showCustomToast(requireContext(), "خطا در پردازش پاسخ");
                    }
                    // Runs after every branch except a retry, and clears the flag set for this request.
                    item.setLoading(false);
                });
            }
        });
    }




    /**
     * Asks the server to drop one line by product and branch ids, and removes it locally only on
     * success. Unlike count changes, the row is redrawn without a payload.
     */
    private void deleteFromCart(CartItem item) {
        item.setLoading(true);
        // The loading flag makes the listeners ignore further taps on this line until the request
        // ends.
        adapter.notifyItemChanged(cartItems.indexOf(item));

        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("productId", item.getProduct().getId());
            json.put("branchId", item.getBranch().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPref = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        String accessToken = sharedPref.getString("accessToken", "");

        RequestBody body = RequestBody.create(json.toString(), JSON);
        // The ids travel as a JSON body on the DELETE request.
        Request request = new Request.Builder()
                .url(Otp.url + "api/cart/v1/delete-product-cart")
                .addHeader("Authorization", "Bearer " + accessToken)
                .delete(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    item.setLoading(false);
                    adapter.notifyItemChanged(cartItems.indexOf(item));
                    CustomToast.showCustomToast(requireContext(), "خطا در ارتباط با سرور");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!isAdded()) {
                    response.close();
                    return;
                }
                // Read the body here, off the main thread
                String bodyStr;
                // A read failure is treated as an empty body. That then fails parsing, and the
                // catch clears the loading state.
                try {
                    bodyStr = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    bodyStr = "";
                }
                String respStr = bodyStr;
                requireActivity().runOnUiThread(() -> {
                    try {
                        JSONObject obj = new JSONObject(respStr);
                        if (obj.optBoolean("success", false)) {
                            // The position is looked up again at response time because other
                            // removals may have shifted it. A result of -1 means the line is
                            // already gone, and nothing changes.
                            int realPos = cartItems.indexOf(item);
                            if (realPos != -1) {
                                cartItems.remove(realPos);
                                adapter.notifyItemRemoved(realPos);
                                // The total is recomputed from the stored line totals, so the
                                // empty state appears once the last line is removed.
                                updateTotalPrice(false);
                            }
                        } else {
                            // A rejection keeps the line and shows the server's message.
                            item.setLoading(false);
                            adapter.notifyItemChanged(cartItems.indexOf(item));
                            CustomToast.showCustomToast(requireContext(), obj.optString("message"));
                        }
                    } catch (Exception e) {
                        // Parse errors keep the line without any message; only the loading flag is
                        // cleared.
                        item.setLoading(false);
                        adapter.notifyItemChanged(cartItems.indexOf(item));
                    }
                });
            }
        });
    }




    // Helper to translate English digits to Persian and add separator
    public static String formatPriceToPersian(int priceInt) {
        // %,d groups thousands with the default locale's separator. Each digit is then mapped
        // through the table, while separators and a minus sign pass through unchanged. In a locale
        // that uses commas, 1234567 becomes 1,234,567, written in Persian digits and followed by
        // the currency word.
        String formattedPrice = String.format("%,d", priceInt);
        char[] persianDigits = {'۰','۱','۲','۳','۴','۵','۶','۷','۸','۹'};
        StringBuilder sb = new StringBuilder();
        for (char c : formattedPrice.toCharArray()) {
            if (c >= '0' && c <= '9') {
                // c - '0' turns the characters '0' through '9' into table indexes 0 through 9.
                sb.append(persianDigits[c - '0']);
            } else {
                sb.append(c);
            }
        }
        return sb.toString() + " تومان";
    }

    /**
     * Shows a login prompt that can't be cancelled. Both buttons close it and then call
     * onBackPressed on the activity to leave this screen. callbackType is passed to LoginActivity
     * as the redirect extra.
     */
    private void showGoToLoginDialog(String callbackType) {
        Context context = getContext();
        if (context == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);
        builder.setView(view);
        AlertDialog dialogCustom = builder.create();
        // Neither an outside tap nor the back key dismisses it, so the user has to press one of
        // the two buttons.
        dialogCustom.setCanceledOnTouchOutside(false);
        dialogCustom.setCancelable(false);

        if (dialogCustom.getWindow() != null) {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialogCustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialogCustom.show();

        TextView msg = view.findViewById(R.id.dialog_message);
        MaterialButton btnYes = view.findViewById(R.id.btn_yes);
        MaterialButton btnNo = view.findViewById(R.id.btn_no);

        msg.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("redirect", callbackType);
            // Login is started before the dialog closes and this screen is left.
            startActivity(intent);
            dialogCustom.dismiss();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        btnNo.setOnClickListener(v -> {
            dialogCustom.dismiss();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }


}
