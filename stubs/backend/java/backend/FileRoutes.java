package backend;

import org.json.JSONObject;

import java.util.Locale;

/** Part of the backend stand-in: uploads, stored in memory and served back at their path. */
final class FileRoutes {
    private FileRoutes() {}

    static void register(Backend b) {
        Backend.Handler upload = r -> {
            r.requireUser();
            Backend.Upload file = r.part("file");
            if (file == null || file.bytes.length == 0) throw new Backend.Failure(400, "فایلی ارسال نشده است");
            String name = file.fileName.toLowerCase(Locale.ROOT);
            String ext = name.endsWith(".png") ? ".png" : ".jpg";
            JSONObject doc = b.store.insert("files", new JSONObject().put("name", file.fileName));
            String path = "uploads/" + doc.getString("_id") + ext;
            doc.put("path", path);
            b.store.files.put(path, file.bytes);
            return Backend.ok("فایل با موفقیت آپلود شد", new JSONObject().put("_id", doc.get("_id")).put("path", path));
        };
        b.on("POST", "api/file/v1/upload", upload);
        b.on("POST", "api/file/v1/upload-seller", upload);
    }
}
