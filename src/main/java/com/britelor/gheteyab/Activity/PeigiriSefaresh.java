/*
 * Shows the signed-in user's orders, fetched from the server's get-all-user invoice endpoint with
 * the stored bearer token, in an active list and a past list. onCreate checks for a saved access
 * token, sets up back navigation, the two RecyclerViews and the status dropdown, and starts a
 * fetch. Each fetch runs through GetInvoicesTask: onPreExecute empties the shared lists,
 * doInBackground parses the JSON into ModelInvoice objects, and onPostExecute refills the lists.
 * With no status filter the results are split into active (pending, accepted) and past (complete,
 * rejected). With a filter, the server-filtered results go into filteredFromApi and only the
 * active list is shown. currentFilter is shared state: the background task reads it to build the
 * URL, and onPostExecute reads it to choose the layout.
 */
package com.britelor.gheteyab.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.britelor.gheteyab.Adapter.AdapterOrder;
import com.britelor.gheteyab.Model.ModelInvoice;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.R;
import com.britelor.gheteyab.databinding.ActivityPeigiriSefareshBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeigiriSefaresh extends AppCompatActivity {
    ActivityPeigiriSefareshBinding binding;
    /**
     * activeAdapter feeds recyclerpeigiri and pastAdapter feeds recyclerpast.
     */
    AdapterOrder activeAdapter, pastAdapter;

    List<ModelInvoice> fullInvoices = new ArrayList<>();
    /**
     * Both adapters are built over these same list instances. Both lists are cleared in
     * onPreExecute and refilled in onPostExecute when no status filter is set.
     */
    List<ModelInvoice> activeInvoices = new ArrayList<>();
    List<ModelInvoice> pastInvoices = new ArrayList<>();
    /**
     * Set only through applyFilter, and read on the background thread in doInBackground to choose
     * the request URL.
     */
    String currentFilter = "";  // "" یعنی همه، مثل "pending"
    /**
     * Maps a dropdown label to its status query value. "همه" maps to "", which brings back the
     * split active/past view.
     */
    Map<String, String> filterMap = new HashMap<>();
    Map<String, String> statusDisplayMap = new HashMap<>();
    /**
     * Holds the server's results while a non-empty status filter is active.
     */
    List<ModelInvoice> filteredFromApi = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPeigiriSefareshBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SharedPreferences shp = getSharedPreferences("pref", MODE_PRIVATE);
        // The default "" makes a missing token and an empty token take the same path.
        String savedToken = shp.getString("accessToken", "");

        // Returning here means no lists or fetch are set up. Both buttons of the login dialog
        // finish this screen.
        if (savedToken == null || savedToken.isEmpty()) {
            CustomToast.showCustomToast(this, "شما وارد نشده اید.ابتدا وارد شوید و سپس دوباره تلاش کنید.");
            showGoToLoginDialog("order");
            return;
        }
        Intent intent = getIntent();
        Uri data = intent.getData();
        // When the screen was opened through a link with the "gheteyab" scheme, both the back
        // button and system back restart HomeActivity in a fresh task instead of just finishing
        // this screen.
        if (data != null && "gheteyab".equals(data.getScheme())) {
            binding.backbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearBackStack();
                }
            });

            // The callback is created enabled, so system back is routed to it.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    clearBackStack();
                }
            });
        }else {
            binding.backbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    finish();
                }
            });
        }



        binding.recyclerpeigiri.setLayoutManager(new LinearLayoutManager(this));
        activeAdapter = new AdapterOrder(this, activeInvoices);
        binding.recyclerpeigiri.setAdapter(activeAdapter);

        binding.recyclerpast.setLayoutManager(new LinearLayoutManager(this));
        pastAdapter = new AdapterOrder(this, pastInvoices);
        binding.recyclerpast.setAdapter(pastAdapter);

        // A single divider decoration instance is shared by both lists.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        binding.recyclerpeigiri.addItemDecoration(divider);
        binding.recyclerpast.addItemDecoration(divider);



        // This first fetch runs with currentFilter still "". applyFilter("") below starts another
        // fetch with the same empty filter.
        new GetInvoicesTask().execute();

        String[] options = {"همه", "ثبت سفارش", "تأیید و ارسال", "تحویل", "لغو شده"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item, options);
        binding.dropdownFilter.setAdapter(adapter);

        // The keys must match the labels in options exactly, because the click listener looks the
        // value up by the selected label text.
        filterMap.put("همه", "");
        filterMap.put("ثبت سفارش", "pending");
        filterMap.put("تأیید و ارسال", "accepted");
        filterMap.put("تحویل", "complete");
        filterMap.put("لغو شده", "rejected");

        // Status display mapping
        statusDisplayMap.put("pending", "ثبت سفارش");
        statusDisplayMap.put("accepted", "تأیید و ارسال");
        statusDisplayMap.put("complete", "تحویل");
        statusDisplayMap.put("rejected", "لغو شده");
        // Passing false stops the AutoCompleteTextView from filtering its suggestions by this
        // text, so all five options stay listed.
        binding.dropdownFilter.setText("همه", false);
        applyFilter(""); // set default filter

        // Example: picking "تحویل" gives "complete", and applyFilter refetches from
        // ...get-all-user?status=complete.
        binding.dropdownFilter.setOnItemClickListener((parent, view, position, id) -> {
            String selectedLabel = (String) parent.getItemAtPosition(position);
            String selectedValue = filterMap.get(selectedLabel);
            applyFilter(selectedValue);
        });

    }




    /**
     * Narrows the loaded invoices by branch name with a case-insensitive substring match on
     * searchQuery. With an empty searchQuery every invoice passes.
     */
    private void filterInvoices() {
        List<ModelInvoice> filteredActive = new ArrayList<>();
        List<ModelInvoice> filteredPast = new ArrayList<>();

        // Without a status filter, the active and past lists are filtered separately, and each
        // section and its divider line is hidden when its result is empty.
        if (currentFilter.isEmpty()) {
            // فقط از دیتای محلی استفاده کن
            for (ModelInvoice invoice : activeInvoices) {
                if (invoice.getBrenchName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filteredActive.add(invoice);
                }
            }

            for (ModelInvoice invoice : pastInvoices) {
                if (invoice.getBrenchName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    filteredPast.add(invoice);
                }
            }
            binding.activeSection.setVisibility(filteredActive.isEmpty()?View.GONE:View.VISIBLE);
            binding.lineActive.setVisibility(filteredActive.isEmpty()?View.GONE:View.VISIBLE);
            binding.pastSection.setVisibility(filteredPast.isEmpty()?View.GONE:View.VISIBLE);
            binding.linePast.setVisibility(filteredPast.isEmpty()?View.GONE:View.VISIBLE);

            activeAdapter.updateList(filteredActive);
            pastAdapter.updateList(filteredPast);
            // The section titles are shown again only when there is no search text.
            if(searchQuery.isEmpty()) {
                binding.txtActiveTitle.setVisibility(View.VISIBLE);
                binding.txtPastTitle.setVisibility(View.VISIBLE);
            }
        }
        else {
            // With a status filter, only the server's filtered results are searched. They go into
            // the active list, and the past section is hidden.
            List<ModelInvoice> finalResult = new ArrayList<>();

            for (ModelInvoice invoice : filteredFromApi) {  // ← از دیتای واقعی بخونه
                if (invoice.getBrenchName().toLowerCase().contains(searchQuery.toLowerCase())) {
                    finalResult.add(invoice);
                }
            }

            binding.activeSection.setVisibility(finalResult.isEmpty()?View.GONE:View.VISIBLE);
            binding.lineActive.setVisibility(finalResult.isEmpty()?View.GONE:View.VISIBLE);


            binding.pastSection.setVisibility(View.GONE);
            binding.linePast.setVisibility(View.GONE);

            activeAdapter.updateList(finalResult);
        }

    }


    /**
     * Reset to "" by applyFilter. With "", contains() is true for every branch name.
     */
    private String searchQuery = "";


    /**
     * Clears the search, treats a null status as "" (filterMap.get returns null for an unknown
     * label), then refetches. Example: "rejected" sets currentFilter and requests only rejected
     * invoices.
     */
    private void applyFilter(String status) {
        searchQuery = "";
        currentFilter = status != null ? status : "";
        new GetInvoicesTask().execute();
    }




    /**
     * Converts a server status into its Persian label. Any other value is returned unchanged, for
     * example "shipped" stays "shipped".
     */
    private String mapStatus(String status) {
        switch (status) {
            case "pending": return "ثبت سفارش";
            case "accepted": return "تأیید و ارسال";
            case "complete": return "تحویل";
            case "rejected": return "لغو شده";
            default: return status;
        }
    }


    /**
     * Builds a dialog that cannot be dismissed by touching outside or pressing back. Yes opens
     * LoginActivity with tag as the "redirect" extra ("order" from onCreate). Both buttons finish
     * this activity.
     */
    public void showGoToLoginDialog(String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.custom_logout_dialog, null);

        builder.setView(customView);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // The layout params are read after show(), because the view was inflated with a null
        // parent. It only gets MarginLayoutParams once the dialog has attached it. setMargins
        // takes pixels, so 55 is pixels, not dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) customView.getLayoutParams();
        int margin = 55;
        params.setMargins(margin, margin, margin, margin);
        customView.setLayoutParams(params);


        TextView message = customView.findViewById(R.id.dialog_message);
        MaterialButton btnYes = customView.findViewById(R.id.btn_yes);
        MaterialButton btnNo = customView.findViewById(R.id.btn_no);

        message.setText("لطفا ابتدا وارد حساب کاربری خود شوید.");

        btnYes.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("redirect", tag);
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
     * Uses the same rule as the dispatcher callbacks: a "gheteyab" link goes to HomeActivity, and
     * otherwise the screen simply finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null && "gheteyab".equals(data.getScheme())) {
            clearBackStack();
        }else {
            finish();
        }

    }
    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task, including this one, so
     * HomeActivity becomes the only screen and no finish() is needed.
     */
    private void clearBackStack(){
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private class GetInvoicesTask extends AsyncTask<Void, Void, List<ModelInvoice>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();



            // Runs on the UI thread before the request, so old results disappear while loading.
            // The adapters are refreshed with the now-empty lists.
            activeInvoices.clear();
            pastInvoices.clear();
            filteredFromApi.clear();
            activeAdapter.updateList(activeInvoices);
            pastAdapter.updateList(pastInvoices);
            binding.activeSection.setVisibility(View.GONE);
            binding.pastSection.setVisibility(View.GONE);

        }



        @Override
        protected List<ModelInvoice> doInBackground(Void... voids) {
            List<ModelInvoice> invoices = new ArrayList<>();
            // A new client with 30-second connect, read and write timeouts is built for each
            // fetch.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();


            SharedPreferences shp = getSharedPreferences("pref", MODE_PRIVATE);
            String token = shp.getString("accessToken", "");;
            String baseUrl = Otp.url + "api/invoice/get-all-user";
            // Example: with currentFilter "accepted", the URL is Otp.url +
            // "api/invoice/get-all-user?status=accepted".
            String url = currentFilter.isEmpty() ? baseUrl : baseUrl + "?status=" + currentFilter;
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .get()
                    .build();

            // try-with-resources closes the response, including on the error paths.
            try (Response response = client.newCall(request).execute()) {
                // A non-success status or a missing body returns an empty list. onPostExecute then
                // shows the empty state, just as when the server has no orders.
                if (response.isSuccessful() && response.body() != null) {
                    String res = response.body().string();
                    JSONObject jsonObject = new JSONObject(res);
                    // The expected shape is {data:{docs:[...]}}. A missing required key throws
                    // JSONException, and the catch below keeps the invoices parsed before it and
                    // drops the rest. Required keys are _id, status, totalAmount, createdAt and
                    // product_info, and for each product name, quantity and price.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray docs = data.getJSONArray("docs");

                    for (int i = 0; i < docs.length(); i++) {
                        JSONObject obj = docs.getJSONObject(i);

                        String id = obj.getString("_id");
                        String status = obj.getString("status");
                        int price = obj.getInt("totalAmount");
                        String createdAt = obj.getString("createdAt");

                        JSONObject branchInfo = obj.optJSONObject("branch_info");
                        // When branch_info or its name is absent, a placeholder store name is
                        // used.
                        String branchName = branchInfo != null ? branchInfo.optString("name", "نام فروشگاه") : "نام فروشگاه";

                        JSONArray productsArray = obj.getJSONArray("product_info");
                        List<ModelInvoice.ProductInfo> products = new ArrayList<>();
                        for (int j = 0; j < productsArray.length(); j++) {
                            JSONObject productObj = productsArray.getJSONObject(j);
                            String name = productObj.getString("name");
                            int quantity = productObj.getInt("quantity");
                            int priceProduct = productObj.getInt("price");

                            // The photo is the path of the first image. It is "" when the product
                            // object or its images are absent.
                            JSONObject productDetails = productObj.optJSONObject("product");
                            String photoUrl = "";
                            if (productDetails != null) {
                                JSONArray images = productDetails.optJSONArray("images");
                                if (images != null && images.length() > 0) {
                                    photoUrl = images.getJSONObject(0).optString("path", "");
                                }
                            }

                            ModelInvoice.ProductInfo productInfo = new ModelInvoice.ProductInfo(name, quantity, priceProduct,photoUrl);
                            products.add(productInfo);
                        }

                        ModelInvoice invoice = new ModelInvoice(id, products, branchName, status, price, createdAt);
                        invoices.add(invoice);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return invoices;
        }

        @Override
        protected void onPostExecute(List<ModelInvoice> data) {



            // In unfiltered mode, any status other than the four known ones lands in neither list.
            if (currentFilter.isEmpty()) {
                // حالت همه: تقسیم داده‌ها به فعال/گذشته
                activeInvoices.clear();
                pastInvoices.clear();

                for (ModelInvoice invoice : data) {
                    switch (invoice.getStatus()) {
                        case "pending":
                        case "accepted":
                            activeInvoices.add(invoice);
                            break;
                        case "complete":
                        case "rejected":
                            pastInvoices.add(invoice);
                            break;
                    }
                }

                // Both sections are shown even if one of the lists is empty.
                binding.activeSection.setVisibility(View.VISIBLE);
                binding.pastSection.setVisibility(View.VISIBLE);
                binding.txtActiveTitle.setVisibility(View.VISIBLE);


                activeAdapter.updateList(activeInvoices);
                pastAdapter.updateList(pastInvoices);

            } else {
                // حالت فیلتر شده: فقط داده‌ای که از API اومده رو نمایش بده
                filteredFromApi.clear();
                filteredFromApi.addAll(data);

                // The active list's adapter is reused to display the filtered results.
                activeAdapter.updateList(filteredFromApi);

                binding.activeSection.setVisibility(View.VISIBLE);
                binding.txtActiveTitle.setVisibility(View.GONE);
                binding.pastSection.setVisibility(View.GONE);
            }

            // وضعیت حالت خالی بودن کل صفحه
            if (data.isEmpty()) {
                // An empty result shows the empty-state layout. It keeps the active section
                // visible but hides its title and the past section.
                binding.layoutEmptyState.setVisibility(View.VISIBLE);
                binding.activeSection.setVisibility(View.VISIBLE);
                binding.txtActiveTitle.setVisibility(View.GONE);
                binding.pastSection.setVisibility(View.GONE);
            } else {
                binding.layoutEmptyState.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refetches only for request code 1001 with RESULT_OK and a true "refreshNeeded" extra.
        // The fetch uses the current status filter.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("refreshNeeded", false)) {
                // درخواست لیست فاکتورها از سرور
                new GetInvoicesTask().execute();
            }
        }
    }

}
