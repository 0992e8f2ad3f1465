package backend;

import org.json.JSONObject;

/**
 * Part of the backend stand-in: the user's profile, the states and cities it is placed in, and
 * becoming a seller (a new seller is pending until the admin decides).
 */
final class ProfileRoutes {
    private ProfileRoutes() {}

    static void register(Backend b) {
        Store store = b.store;
        b.on("GET", "api/user/v1/get-my-profile", r -> Backend.ok(profile(store, r.requireUser())));
        b.on("PATCH", "api/user/v1/edit-user-profile", r -> {
            JSONObject user = r.requireUser();
            String firstName = r.required("firstName");
            String lastName = r.required("lastName");
            String city = r.body().optString("city", "");
            if (!city.isEmpty()) store.require("cities", city, "شهر پیدا نشد");
            String image = r.body().optString("image", "");
            if (!image.isEmpty()) store.require("files", image, "تصویر پیدا نشد");
            user.put("firstName", firstName).put("lastName", lastName).put("city", city.isEmpty() ? null : city);
            if (!image.isEmpty()) user.put("image", image);
            return Backend.ok("پروفایل ویرایش شد", profile(store, user));
        });
        b.on("GET", "api/state/v1/get-all", r -> Backend.ok(Backend.array(store.all("states"))));
        b.on("GET", "api/city/v1/get-by-state/{stateId}", r -> {
            String state = store.require("states", r.var("stateId"), "استان پیدا نشد").getString("_id");
            return Backend.ok(Backend.array(store.filter("cities", c -> state.equals(c.optString("state")))));
        });
        b.on("POST", "api/seller/v1/create-seller-by-user", r -> {
            JSONObject user = r.requireUser();
            if (store.find("sellers", s -> s.optString("user").equals(user.optString("_id"))) != null) {
                throw new Backend.Failure(400, "درخواست فروشندگی شما قبلا ثبت شده است");
            }
            JSONObject seller = store.insert("sellers", documents(store, r, new JSONObject()
                    .put("user", user.get("_id")).put("wallet", 0)));
            user.put("role", "seller");
            JSONObject session = AuthRoutes.session(store, user);
            return Backend.ok("درخواست فروشندگی ثبت شد و در انتظار بررسی است",
                    new JSONObject().put("seller", Store.copy(seller)).put("tokens", session.get("tokens")));
        });
        b.on("PATCH", "api/seller/v1/edit-seller-profile-by-user", r -> {
            JSONObject user = r.requireUser();
            JSONObject seller = store.find("sellers", s -> s.optString("user").equals(user.optString("_id")));
            if (seller == null) throw new Backend.Failure(404, "درخواست فروشندگی پیدا نشد");
            documents(store, r, seller).remove("rejectDescription");
            return Backend.ok("مدارک فروشنده ویرایش شد و در انتظار بررسی است", Store.copy(seller));
        });
    }

    /** The profile as the app reads it: image {_id, path} and city {_id, name, state{_id, name}}. */
    static JSONObject profile(Store store, JSONObject user) throws Exception {
        JSONObject p = store.populate(Store.copy(user), "image", "files");
        store.populate(p, "city", "cities");
        JSONObject city = p.optJSONObject("city");
        if (city != null) store.populate(city, "state", "states");
        return p;
    }

    /** Checks the seller's documents of the request and puts them on the seller, pending again. */
    static JSONObject documents(Store store, Backend.Request r, JSONObject seller) throws Exception {
        String nationalCode = r.required("nationalCode");
        String cardNumber = r.required("cardNumber");
        String iban = r.required("iban");
        if (!nationalCode.matches("\\d{10}")) throw new Backend.Failure(400, "کد ملی باید ۱۰ رقم باشد");
        if (!cardNumber.matches("\\d{16}")) throw new Backend.Failure(400, "شماره کارت باید ۱۶ رقم باشد");
        if (!iban.matches("IR\\d{24}")) throw new Backend.Failure(400, "شماره شبا نامعتبر است");
        String idImage = r.required("id_image");
        String bankImage = r.required("bank_image");
        store.require("files", idImage, "تصویر کارت ملی پیدا نشد");
        store.require("files", bankImage, "تصویر کارت بانکی پیدا نشد");
        return seller.put("nationalCode", nationalCode).put("cardNumber", cardNumber).put("iban", iban)
                .put("id_image", idImage).put("bank_image", bankImage)
                .put("status", "pending").put("bankstatus", "pending");
    }
}
