/*
 * Fetches one product by productId as soon as the sheet is constructed and fills the sheet's fixed
 * fields from the first element of the response's data array. Attributes are turned into views at
 * runtime: each becomes a card with a bold title and a gray value, appended to attributeContainer,
 * which is hidden when no card is added. The serial and the attribute values pass through
 * ProductActivity.toPersianNumber before display. If the load fails in any way, the sheet shows a
 * toast and closes itself.
 */
package com.britelor.gheteyab.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityBottomSheetProductBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The product page's specifications sheet: it loads the product and shows its name, brand, model,
 * serial, country, description and one card per attribute ({fa_name, value}, as the seller side
 * writes them). Both the close icon and the button dismiss it.
 */
public class BottomSheetProduct extends BottomSheetDialog {
    private final Context context;
    private final String productId;
    private final ActivityBottomSheetProductBinding binding;

    public BottomSheetProduct(Context context, String productId) {
        super(context);
        this.context = context;
        this.productId = productId;
        binding = ActivityBottomSheetProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.exit.setOnClickListener(v -> dismiss());
        binding.submit.setOnClickListener(v -> dismiss());
        new GetProductTask().execute();
    }

    /**
     * Builds one card in code. Margins, radius, elevation and padding are plain pixel values, text
     * sizes come from sdp dimensions, and each card gets a 16px top margin above it.
     */
    private void addAttributeCard(String title, String value) {
        CardView card = new CardView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 16, 0, 0);
        card.setLayoutParams(params);
        card.setRadius(16);
        card.setCardElevation(4);
        card.setUseCompatPadding(true);

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        inner.setPadding(24, 24, 24, 24);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.intuit.sdp.R.dimen._16sdp));
        titleView.setTextColor(ContextCompat.getColor(context, R.color.black));
        // Keeps the view's current typeface and only adds bold to it.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        inner.addView(titleView);

        TextView valueView = new TextView(context);
        valueView.setText(value);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.intuit.sdp.R.dimen._14sdp));
        valueView.setTextColor(ContextCompat.getColor(context, R.color.gray));
        inner.addView(valueView);

        card.addView(inner);
        binding.attributeContainer.addView(card);
    }

    /**
     * The client is built in onPreExecute and used in doInBackground, so the task must be started
     * with execute() for the client to exist when the request runs.
     */
    class GetProductTask extends AsyncTask<Void, Void, String> {
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        @Override
        protected String doInBackground(Void... voids) {
            Request request = new Request.Builder()
                    .url(Otp.url + "api/product/v1/get-single/" + productId)
                    .addHeader("Authorization", "Bearer " + context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("accessToken", ""))
                    .get()
                    .build();
            // A non-2xx status, a missing body or an exception all return null.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            JSONObject product = null;
            try {
                // A null result makes this constructor throw, and the throw is caught, so network
                // failures and malformed JSON both end in the toast-and-dismiss path below.
                JSONObject json = new JSONObject(result);
                // Only success true is accepted; an empty data array throws on getJSONObject(0)
                // and is caught the same way.
                if (json.optBoolean("success")) product = json.getJSONArray("data").getJSONObject(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (product == null) {
                CustomToast.showCustomToast(context, "دریافت مشخصات محصول ممکن نشد");
                // Closes the sheet, since it has no product data to show.
                dismiss();
                return;
            }
            binding.Title.setText(product.optString("name"));
            JSONObject brand = product.optJSONObject("brand");
            JSONObject model = product.optJSONObject("model");
            // Brand and model are nested objects; when one is missing, a fixed placeholder is
            // shown instead of empty text.
            binding.brand.setText(brand != null ? brand.optString("name") : "نامشخص");
            binding.model.setText(model != null ? model.optString("name") : "نامشخص");
            // The serial is read from the key sarial_nambar, exactly as the response spells it.
            binding.fani.setText(ProductActivity.toPersianNumber(product.optString("sarial_nambar")));
            // The dash appears only when the key is absent; an empty string in the response
            // displays as empty.
            binding.country.setText(product.optString("productionCountry", "-"));

            String description = product.optString("description");
            binding.description.setText(description);
            // The heading and the text are hidden together when there is no description, so no
            // empty section remains.
            binding.desc.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
            binding.description.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);

            // Removes cards left from an earlier fill before new ones are added.
            binding.attributeContainer.removeAllViews();
            JSONArray attributes = product.optJSONArray("attributes");
            // The null check is in the loop condition, so a missing attributes array simply adds
            // no cards.
            for (int i = 0; attributes != null && i < attributes.length(); i++) {
                JSONObject attribute = attributes.optJSONObject(i);
                // Entries that are not JSON objects are skipped and produce no card.
                if (attribute != null) {
                    addAttributeCard(attribute.optString("fa_name"), ProductActivity.toPersianNumber(attribute.optString("value")));
                }
            }
            // Visible only if at least one card was added; for example, attributes ["x"] adds
            // none, so the container is hidden.
            binding.attributeContainer.setVisibility(binding.attributeContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
