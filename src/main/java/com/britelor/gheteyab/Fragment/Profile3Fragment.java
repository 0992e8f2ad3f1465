/*
 * Final step of a seller-profile flow. It fills three text fields and two images from a SellerInfo
 * passed in the fragment arguments, and submits that data when the finish button is pressed. The
 * "role" value in the "pref" shared preferences picks the request: "user" sends a POST that
 * creates a seller, and "seller" sends a PATCH that edits the profile. Each task reads the access
 * token from the same preferences on a background thread and sends JSON. On a body status of 200
 * it updates the stored values, opens PenddingPageActivity and finishes the host activity when
 * that is a ProfileCompeletedActivity.
 */
package com.britelor.gheteyab.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.britelor.gheteyab.Activity.CustomToast;
import com.britelor.gheteyab.Activity.PenddingPageActivity;
import com.britelor.gheteyab.Activity.ProfileCompeletedActivity;
import com.britelor.gheteyab.Model.Otp;
import com.britelor.gheteyab.Model.SellerInfo;
import com.britelor.gheteyab.databinding.FragmentProfile3Binding;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Profile3Fragment extends Fragment {

    /**
     * Shared preferences file used by the fragment and both tasks. They read the "role" and
     * "accessToken" keys from it, and the tasks write back "accessToken", "role" and
     * "sellerStatus".
     */
    private static final String PREF_NAME = "pref";
    private FragmentProfile3Binding binding;
    private SellerInfo sellerInfo;

    public Profile3Fragment() {
    }

    /**
     * Stores the SellerInfo under the "seller_info" key, which onCreateView reads back, so the
     * same object survives fragment recreation through the arguments bundle.
     */
    public static Profile3Fragment newInstance(SellerInfo sellerInfo) {
        Profile3Fragment fragment = new Profile3Fragment();
        Bundle args = new Bundle();
        args.putSerializable("seller_info", sellerInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfile3Binding.inflate(inflater, container, false);

        // Without arguments sellerInfo stays null, and the text fields and images are not filled.
        if (getArguments() != null) {
            sellerInfo = (SellerInfo) getArguments().getSerializable("seller_info");
        }

        if (sellerInfo != null) {
            binding.edttxt1.setText(sellerInfo.getCardNumber());
            binding.edttxt3.setText(sellerInfo.getIban());
            binding.edttxt8.setText(sellerInfo.getNationalCode());
            setImageFromUri(binding.card, sellerInfo.getBankImageUri());
            setImageFromUri(binding.card2, sellerInfo.getProfileImageUri());
        }

        // The activity is captured once for the listeners. The back listener casts it to
        // ProfileCompeletedActivity, so the fragment must be hosted by that activity.
        final androidx.activity.ComponentActivity activity = requireActivity();
        final android.content.SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        if (sellerInfo != null) {
            binding.edttxt1.setText(sellerInfo.getCardNumber());
            binding.edttxt3.setText(sellerInfo.getIban());
            binding.edttxt8.setText(sellerInfo.getNationalCode());
            setImageFromUri(binding.card, sellerInfo.getBankImageUri());
            setImageFromUri(binding.card2, sellerInfo.getProfileImageUri());
        }

        // Hands the current SellerInfo back so the previous step can show what was already
        // entered.
        binding.back.setOnClickListener(v -> ((ProfileCompeletedActivity) activity).goToPreviousStep(sellerInfo));

        binding.endstep.setOnClickListener(v -> {
            // The role is read at click time rather than when the view is built, so a role stored
            // after this view was created is still used.
            String role = prefs.getString("role", null);

            // Both image URIs must be non-null and non-empty, and the null checks come first so
            // isEmpty is never called on null. For example, a bank image URI of "" shows a toast
            // and no request is sent. The tasks themselves receive getIdImage and getBankImage,
            // not these URIs.
            if (sellerInfo.getBankImageUri() == null || sellerInfo.getProfileImageUri() == null ||
                    sellerInfo.getBankImageUri().isEmpty() || sellerInfo.getProfileImageUri().isEmpty()) {
                CustomToast.showCustomToast(activity, "لطفا عکس کارت و پروفایل را انتخاب کنید");
                return;
            }

            // The IBAN is sent with "IR" prepended, so an entered value of "0123" goes out as
            // "IR0123". A null or any other role sends nothing and only shows a toast.
            if ("user".equals(role)) {
                new CreateSellerTask(
                        activity,
                        sellerInfo.getNationalCode(),
                        sellerInfo.getCardNumber(),
                        "IR" + sellerInfo.getIban(),
                        sellerInfo.getIdImage(),
                        sellerInfo.getBankImage()
                ).execute();
            } else if ("seller".equals(role)) {
                new EditSellerTask(
                        activity,
                        sellerInfo.getNationalCode(),
                        sellerInfo.getCardNumber(),
                        "IR" + sellerInfo.getIban(),
                        sellerInfo.getIdImage(),
                        sellerInfo.getBankImage()
                ).execute();
            } else {
                CustomToast.showCustomToast(activity, "نقش کاربر معتبر نیست!");
            }
        });

        return binding.getRoot();
    }

    /**
     * A null string leaves the view unchanged. API 28 and above decode through ImageDecoder, and
     * older versions through MediaStore.getBitmap. Decoding runs synchronously on the calling
     * thread. Any failure, such as an unreadable URI, is caught, logged and reported with a toast,
     * and the view keeps its previous image.
     */
    private void setImageFromUri(ImageView imageView, String uriString) {
        if (uriString != null) {
            Uri uri = Uri.parse(uriString);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    android.graphics.ImageDecoder.Source src = android.graphics.ImageDecoder.createSource(requireActivity().getContentResolver(), uri);
                    imageView.setImageBitmap(android.graphics.ImageDecoder.decodeBitmap(src));
                } else {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                    imageView.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(requireActivity(), "خطا در بارگذاری تصویر");
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment, and the context is held weakly, so a
     * pending request does not keep the activity alive.
     */
    private static class CreateSellerTask extends AsyncTask<Void, Void, String> {
        private final WeakReference<Context> contextRef;
        private final String nationalCode;
        private final String cardNumber;
        private final String shebaNumber;
        /**
         * Filled from getIdImage and sent as "id_image". cardImageId is filled from getBankImage
         * and sent as "bank_image".
         */
        private final String profileImageId;
        private final String cardImageId;

        CreateSellerTask(Context context, String nationalCode, String cardNumber,
                         String shebaNumber, String profileImageId, String cardImageId) {
            this.contextRef = new WeakReference<>(context);
            this.nationalCode = nationalCode;
            this.cardNumber = cardNumber;
            this.shebaNumber = shebaNumber;
            this.profileImageId = profileImageId;
            this.cardImageId = cardImageId;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Once the context has been collected it stays null, so onPostExecute also returns
            // early and nothing is shown.
            Context context = contextRef.get();
            if (context == null) return null;

            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String accessToken = prefs.getString("accessToken", null);
            // A missing token returns null, which onPostExecute reports the same way as a network
            // failure.
            if (accessToken == null) {
                return null;
            }

            OkHttpClient client = new OkHttpClient();
            // The path is appended directly to Otp.url, so that base must end with a slash.
            String url = Otp.url + "api/seller/v1/create-seller-by-user";
            JSONObject json = new JSONObject();
            try {
                json.put("nationalCode", nationalCode);
                json.put("cardNumber", cardNumber);
                json.put("iban", shebaNumber);
                // Null ids become empty strings because JSONObject.put with a null value removes
                // the key. This keeps both keys present in the body.
                json.put("id_image", profileImageId != null ? profileImageId : "");
                json.put("bank_image", cardImageId != null ? cardImageId : "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The body is built even if a put above threw, in which case it carries only the keys
            // added before the failure.
            RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .post(body)
                    .build();

            // Try-with-resources closes the response. The body is returned for any HTTP status, so
            // error codes still reach onPostExecute and are judged by the JSON "status" field.
            try (Response response = client.newCall(request).execute()) {
                if (response.body() != null) {
                    return response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Context context = contextRef.get();
            if (context == null) return;

            if (result == null) {
                CustomToast.showCustomToast(context, "ارتباط با سرور برقرار نشد");
                return;
            }

            try {
                JSONObject response = new JSONObject(result);
                // getInt and getString throw when the key is missing or of the wrong type. The
                // catch below then shows the processing-error toast and does not navigate.
                int status = response.getInt("status");
                String message = response.getString("message");

                // Success is decided by the "status" field in the body, not by the HTTP code.
                if (status == 200) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        JSONObject tokens = data.optJSONObject("tokens");
                        if (tokens != null) {
                            // optString returns the null fallback when the key is absent. When a
                            // token is present, it replaces the stored one, and role becomes
                            // "seller" and sellerStatus "pending", so the next submit from this
                            // screen uses EditSellerTask. Without a token none of the three values
                            // change.
                            String updatedToken = tokens.optString("accessToken", null);
                            if (updatedToken != null) {
                                SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
                                editor.putString("accessToken", updatedToken);
                                editor.putString("role", "seller");
                                editor.putString("sellerStatus", "pending");
                                editor.apply();
                            }
                        }
                    }

                    CustomToast.showCustomToast(context, "موفق: " + message);
                    // Navigation happens on every 200 reply, even when no token was returned.
                    Intent intent = new Intent(context, PenddingPageActivity.class);
                    context.startActivity(intent);
                    // The context is the activity passed to the constructor. Only a
                    // ProfileCompeletedActivity is finished, so back navigation does not return to
                    // the form.
                    if (context instanceof ProfileCompeletedActivity) {
                        ((ProfileCompeletedActivity) context).finish();
                    }
                } else {
                    CustomToast.showCustomToast(context, "خطا: " + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(context, "خطا در پردازش پاسخ");
            }
        }
    }

    /**
     * Same flow as CreateSellerTask with the same fields and token handling. The differences are
     * the request method and endpoint and how a successful reply is stored.
     */
    private static class EditSellerTask extends AsyncTask<Void, Void, String> {
        private final WeakReference<Context> contextRef;
        private final String nationalCode;
        private final String cardNumber;
        private final String shebaNumber;
        private final String profileImageId;
        private final String cardImageId;

        EditSellerTask(Context context, String nationalCode, String cardNumber,
                       String shebaNumber, String profileImageId, String cardImageId) {
            this.contextRef = new WeakReference<>(context);
            this.nationalCode = nationalCode;
            this.cardNumber = cardNumber;
            this.shebaNumber = shebaNumber;
            this.profileImageId = profileImageId;
            this.cardImageId = cardImageId;
        }

        @Override
        protected String doInBackground(Void... voids) {
            Context context = contextRef.get();
            if (context == null) return null;

            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String accessToken = prefs.getString("accessToken", null);
            // Returning null here produces the connection-failure toast, the same as in
            // CreateSellerTask.
            if (accessToken == null) return null;

            OkHttpClient client = new OkHttpClient();
            String url = Otp.url + "api/seller/v1/edit-seller-profile-by-user";

            JSONObject json = new JSONObject();
            try {
                json.put("nationalCode", nationalCode);
                json.put("cardNumber", cardNumber);
                json.put("iban", shebaNumber);
                json.put("id_image", profileImageId != null ? profileImageId : "");
                json.put("bank_image", cardImageId != null ? cardImageId : "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
            // Uses PATCH rather than POST, matching an edit of an existing seller profile.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + accessToken)
                    .patch(body)
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (response.body() != null) {
                    return response.body().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Context context = contextRef.get();
            if (context == null) return;

            if (result == null) {
                CustomToast.showCustomToast(context, "ارتباط با سرور برقرار نشد");
                return;
            }

            try {
                JSONObject response = new JSONObject(result);
                int status = response.getInt("status");
                String message = response.getString("message");

                if (status == 200) {
                    // A missing "data" object skips the preferences update but still navigates.
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // getString throws if "data" has no "status". The catch then shows the
                        // processing-error toast, the stored sellerStatus keeps its old value and
                        // no navigation happens.
                        String newStatus = data.getString("status");
                        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
                        // Only sellerStatus is updated. The token and role stay as they were,
                        // since the user is already a seller.
                        editor.putString("sellerStatus", newStatus);
                        editor.apply();
                    }

                    CustomToast.showCustomToast(context, "موفق: " + message);
                    Intent intent = new Intent(context, PenddingPageActivity.class);
                    context.startActivity(intent);
                    if (context instanceof ProfileCompeletedActivity) {
                        ((ProfileCompeletedActivity) context).finish();
                    }
                } else {
                    // Non-200 replies show the server message and leave the user on this screen to
                    // retry.
                    CustomToast.showCustomToast(context, "خطا: " + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.showCustomToast(context, "خطا در پردازش پاسخ");
            }
        }
    }
}
