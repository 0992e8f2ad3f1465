/*
 * Prepares Android resources and classes for JVM unit tests in one pass of main. main first clears
 * its output folders, then unpacks each archive in target/aars into target/aar and merges its
 * classes.jar into classes. It patches each archive's res folder and collects the manifest package
 * of every archive whose R.txt is not empty. Archives found only in aars-test feed test-classes.
 * writePins then derives pin resources from the committed R class, and one aapt package call over
 * the resource folders, pins first, writes the library R sources and resources.ap_. After that the
 * app's generated R is deleted and the properties file is written last.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec, generate-sources) with the project's root and target folders.
 * It unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
 * makes their aapt2-compiled res readable by Debian's aapt1, pins every resource of the committed
 * R.java to its committed id (public.xml), runs aapt1 for the library R classes and the resource
 * apk, and writes the test_config.properties that Robolectric reads.
 */
public class AndroidResources {
    /**
     * Package whose committed R.java is read by writePins and whose aapt-generated R.java main
     * deletes; it is also written out as android_custom_package.
     */
    static final String APP_PACKAGE = "com.britelor.gheteyab";
    /**
     * Framework resource apk passed to aapt with -I, so android: references in every res folder
     * resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matches a class header in R.java; group 1 is the nested class name, which writePins uses as
     * the resource type, for example string from "public static final class string {".
     */
    static final Pattern R_CLASS = Pattern.compile("class (\\w+) \\{");
    /**
     * Matches one int field line: group 1 is the field name and group 2 its decimal id. Lines in
     * any other form, such as int[] styleable arrays, do not match and are never pinned.
     */
    static final Pattern R_FIELD = Pattern.compile("public static int (\\w+) = (\\d+);");
    /**
     * Matches an opening or self-closing tag that has whitespace after its name: group 1 is the
     * tag and group 2 the raw attribute text. A bare tag such as <resources> has no whitespace and
     * is skipped.
     */
    static final Pattern VALUE_ENTRY = Pattern.compile("<([\\w-]+)\\s([^>]*)>");
    /**
     * The word boundary stops a match inside a longer attribute word such as xname.
     */
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype=\"(\\w+)\"");
    /** Types only the libraries have: each gets a placeholder pinned to a free type slot. */
    static final String[][] LIBRARY_TYPES = {{"anim", "02"}, {"animator", "05"}, {"bool", "07"},
            {"dimen", "0b"}, {"integer", "0c"}, {"interpolator", "0e"}, {"plurals", "11"},
            {"transition", "15"}, {"fraction", "17"}};

    /**
     * args[0] is the project root and args[1] the build target folder; if either is missing the
     * code throws before anything on disk is touched.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path unpacked = target.resolve("aar");
        Path gen = target.resolve("generated-sources/aapt");
        Path pins = target.resolve("generated-res");
        // Outputs from an earlier run are removed first so no stale archive folder, R source or
        // pin can leak in; classes and test-classes are not cleared, only overwritten entry by
        // entry.
        deleteTree(unpacked);
        deleteTree(gen);
        deleteTree(pins);
        // aapt writes into gen through -J, so it has to exist before the call; the pins folder is
        // created later by writePins.
        Files.createDirectories(gen);

        List<Path> resDirs = new ArrayList<>();
        // The order here becomes the order of the -S flags: the pin folder, then the app's res,
        // then each archive's res in sorted file-name order.
        resDirs.add(pins);
        resDirs.add(base.resolve("src/main/res"));
        // Insertion order is kept so the --extra-packages value stays the same between runs; one
        // package is always present besides those read from archive manifests.
        Set<String> packages = new LinkedHashSet<>(List.of("com.funrisestudio.stepprogress"));

        // TreeSet sorts the archive names and also serves the contains() check in the test loop.
        Set<String> mainAars = new TreeSet<>(list(target.resolve("aars")));
        for (String name : mainAars) {
            Path dir = unpacked.resolve(name.replace(".aar", ""));
            unzip(target.resolve("aars").resolve(name), dir);
            unzipClasses(dir, classes);
            Path rTxt = dir.resolve("R.txt");
            // Only an archive with a non-empty R.txt adds its package, so aapt emits an R class
            // just for those; such an archive's manifest must declare package or manifestPackage
            // throws.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                // The patch runs before the folder is listed for aapt, so aapt only ever reads the
                // rewritten files.
                fixAaptTwoResources(dir);
                resDirs.add(dir.resolve("res"));
            }
        }
        for (String name : list(target.resolve("aars-test"))) {
            // An archive also listed under aars was already unpacked and its classes merged; only
            // test-only archives go on, in folders prefixed test- so they cannot clash with main
            // ones.
            if (mainAars.contains(name)) continue;
            Path dir = unpacked.resolve("test-" + name.replace(".aar", ""));
            unzip(target.resolve("aars-test").resolve(name), dir);
            unzipClasses(dir, testClasses);
        }

        // writePins must run before aapt, because the pins folder is the first -S entry.
        writePins(base, pins);

        // -f overwrites earlier output, -m creates package folders under -J, and
        // --auto-add-overlay lets a later -S folder add resources that earlier folders lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        for (Path res : resDirs) {
            // Absent folders, such as a project with no src/main/res, are left off the command
            // rather than passed to aapt.
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        // -J receives an R source for the app package and for each extra package; -F writes the
        // packaged resources that the properties file points to.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit aborts the step; aapt's messages already reached the console through
        // inheritIO.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The committed R.java is the app's R; aapt's own copy is dropped.
        Files.delete(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));

        // Written under test-classes so it lies on the test class path as
        // com/android/tools/test_config.properties.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** aapt1 reads neither aapt2's short id form, nor formats on android: attrs, nor forward @id refs. */
    static void fixAaptTwoResources(Path dir) throws IOException {
        Path res = dir.resolve("res");
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML files whose direct parent folder name starts with values are rewritten, for
            // example values/values.xml or values-night/values-night.xml.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml")
                    && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
                String s = Files.readString(f);
                // The first rewrite turns <id name="x"/> into <item type="id" name="x"/>; the next
                // two drop format from android: attr declarations, whether format comes after or
                // before name.
                String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // Files are written back only when a rewrite changed them.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
        // The walk above ends before the id file is written, so the generated file is never itself
        // rewritten.
        Path rTxt = dir.resolve("R.txt");
        if (!Files.exists(rTxt)) return;
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String line : Files.readAllLines(rTxt)) {
            // R.txt lines read like "int id title 0x7f0a0001": split on spaces, only lines with at
            // least three parts starting with int id become declarations.
            String[] p = line.split(" ");
            if (p.length >= 3 && p[0].equals("int") && p[1].equals("id")) {
                ids.append("  <item type=\"id\" name=\"").append(p[2]).append("\"/>\n");
            }
        }
        Files.createDirectories(res.resolve("values"));
        // Declaring every id from R.txt in a values file makes each one exist no matter where a
        // layout first refers to it.
        Files.writeString(res.resolve("values/zz_r_txt_ids.xml"), ids.append("</resources>\n"));
    }

    /** public.xml: each committed R field whose resource exists in src/main/res keeps its id. */
    static void writePins(Path base, Path pins) throws IOException {
        // Maps type to R spelling to res spelling for the app's res; a field with no entry there
        // is not pinned, so public.xml never names a resource that does not exist.
        Map<String, Map<String, String>> existing = resourceNames(base.resolve("src/main/res"));
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // type stays null until the first nested class header, so fields before it are skipped;
        // the outer R header is ignored.
        String type = null;
        for (String line : Files.readAllLines(base.resolve("src/main/java/"
                + APP_PACKAGE.replace('.', '/') + "/R.java"))) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            Matcher f = R_FIELD.matcher(line);
            if (f.find() && type != null) {
                // The lookup uses the R spelling and yields the res spelling, so field Theme_App
                // finds style Theme.App and the public entry carries Theme.App.
                String real = existing.getOrDefault(type, Map.of()).get(f.group(1));
                if (real != null) {
                    pub.append("  <public type=\"").append(type).append("\" name=\"").append(real)
                            .append("\" id=\"0x").append(Long.toHexString(Long.parseLong(f.group(2))))
                            .append("\"/>\n");
                }
            }
        }
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Each library-only type gets one placeholder at entry 0000 of its slot, for example dimen
        // gives 0x7f0b0000, so that type is bound to that slot number.
        for (String[] t : LIBRARY_TYPES) {
            String name = "zz_pin_" + t[0];
            pub.append("  <public type=\"").append(t[0]).append("\" name=\"").append(name)
                    .append("\" id=\"0x7f").append(t[1]).append("0000\"/>\n");
            // File-based types need a file in a folder named after the type with a minimal root
            // element; value types go into zz_pins.xml instead.
            switch (t[0]) {
                case "anim", "animator", "interpolator", "transition" -> {
                    String root = switch (t[0]) {
                        case "anim" -> "<alpha xmlns:android=\"http://schemas.android.com/apk/res/android\"/>";
                        case "animator" -> "<objectAnimator xmlns:android=\"http://schemas.android.com/apk/res/android\"/>";
                        case "interpolator" -> "<linearInterpolator xmlns:android=\"http://schemas.android.com/apk/res/android\"/>";
                        default -> "<fade xmlns:android=\"http://schemas.android.com/apk/res/android\"/>";
                    };
                    Files.createDirectories(pins.resolve(t[0]));
                    Files.writeString(pins.resolve(t[0]).resolve(name + ".xml"), root + "\n");
                }
                case "bool" -> values.append("  <bool name=\"").append(name).append("\">false</bool>\n");
                case "dimen" -> values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n");
                case "integer" -> values.append("  <integer name=\"").append(name).append("\">0</integer>\n");
                case "plurals" -> values.append("  <plurals name=\"").append(name)
                        .append("\"><item quantity=\"other\">x</item></plurals>\n");
                // The default branch is reached only by fraction, the last type in the table.
                default -> values.append("  <item type=\"fraction\" name=\"").append(name)
                        .append("\">1%</item>\n");
            }
        }
        Files.createDirectories(pins.resolve("values"));
        Files.writeString(pins.resolve("values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(pins.resolve("values/zz_pins.xml"), values.append("</resources>\n"));
    }

    /** type -> (name as R.java spells it -> name as res spells it). Ids count only from values files. */
    static Map<String, Map<String, String>> resourceNames(Path res) throws IOException {
        Map<String, Map<String, String>> names = new LinkedHashMap<>();
        // A missing res folder yields an empty map, so writePins then pins only the library
        // placeholders.
        if (!Files.isDirectory(res)) return names;
        for (String dirName : list(res)) {
            Path dir = res.resolve(dirName);
            // Qualifiers are dropped from the folder name: drawable-hdpi and drawable-xhdpi both
            // count as drawable.
            String type = dirName.split("-")[0];
            for (String file : list(dir)) {
                if (!type.equals("values")) {
                    // Strips the extension and a .9 before it: bg.9.png gives bg and icon.xml
                    // gives icon.
                    String name = file.replaceAll("(\\.9)?\\.\\w+$", "");
                    names.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(name, name);
                    continue;
                }
                Matcher m = VALUE_ENTRY.matcher(Files.readString(dir.resolve(file)));
                while (m.find()) {
                    String tag = m.group(1);
                    Matcher name = NAME.matcher(m.group(2));
                    Matcher typeAttr = TYPE.matcher(m.group(2));
                    // Tags with no name attribute are skipped, such as the quantity items inside
                    // plurals.
                    if (!name.find()) continue;
                    String t = switch (tag) {
                        // An item takes its type from its type attribute; an item without one is
                        // skipped.
                        case "item" -> typeAttr.find() ? typeAttr.group(1) : null;
                        case "string-array", "integer-array" -> "array";
                        // These tags declare no resource of their own type here and are skipped.
                        case "declare-styleable", "public", "enum", "flag" -> null;
                        default -> tag;
                    };
                    if (t == null) continue;
                    // The key swaps dots for underscores to match the R field spelling; the value
                    // keeps the res name.
                    names.computeIfAbsent(t, k -> new LinkedHashMap<>())
                            .put(name.group(1).replace('.', '_'), name.group(1));
                }
            }
        }
        return names;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute found anywhere in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzipClasses(Path aarDir, Path out) throws IOException {
        Path jar = aarDir.resolve("classes.jar");
        // An archive without classes.jar adds no classes.
        if (Files.exists(jar)) unzip(jar, out);
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = out.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside out, such as ../x, are skipped.
                if (!p.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    // Copies only the current entry's bytes; REPLACE_EXISTING lets a later archive
                    // overwrite the same path, so among sorted archive names the last one wins.
                    Files.copy((InputStream) in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static List<String> list(Path dir) throws IOException {
        // A missing folder lists as empty, so a project without aars or aars-test just skips those
        // loops.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting by name makes unpack order and -S order the same on every run.
            return s.map(p -> p.getFileName().toString()).sorted().toList();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child before its parent, since a child path sorts after its
            // parent, so each directory is empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) Files.delete(p);
        }
    }
}
