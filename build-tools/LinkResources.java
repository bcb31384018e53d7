import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Compiles and links the app's res/ together with the res/ of every AAR, using aapt2, and writes
 * the file that Robolectric reads to find the linked resources. JDK only.
 *
 * java build-tools/LinkResources.java AAR_DIR APP_RES MANIFEST WORK_DIR R_JAVA_DIR TEST_CONFIG AAPT2 ANDROID_JAR [ASSETS_DIR]
 *
 *  1. extracts res/ of each AAR to WORK_DIR/lib/NAME/res, making it acceptable to the API 29 aapt2 of Debian:
 *     - drops resource folders qualified -v30 and above (they reference framework resources newer than API 29),
 *     - expands <macro> resources (aapt2 before 7.0 does not know them) into the files that use @macro/NAME,
 *     - declares the styleable entry android:lStar (API 31) as a local attr android_lStar, so the R field
 *       ColorStateListItem_android_lStar still exists for androidx.core;
 *     (-Dlinkres.fixups=false turns these three changes off);
 *  2. aapt2 compile --dir for each of them and for APP_RES;
 *  3. aapt2 link against ANDROID_JAR (framework-res.apk): libraries as -R overlays in file-name order, the app last
 *     (last overlay wins), assets from ASSETS_DIR, R.java for the app package and WORK_DIR/R.txt;
 *  4. writes one R.java per library package with the symbols of that library's R.txt and the linked ids;
 *  5. writes TEST_CONFIG (com/android/tools/test_config.properties) for Robolectric.
 */
public class LinkResources {
    static final int MAX_API = 29;
    static final boolean FIXUPS = Boolean.parseBoolean(System.getProperty("linkres.fixups", "true"));
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] a) throws Exception {
        Path aarDir = Paths.get(a[0]), appRes = Paths.get(a[1]), manifest = Paths.get(a[2]).toAbsolutePath();
        Path work = Paths.get(a[3]).toAbsolutePath(), rJava = Paths.get(a[4]), testConfig = Paths.get(a[5]);
        String aapt2 = a[6];
        Path androidJar = Paths.get(a[7]);
        Path assets = a.length > 8 ? Paths.get(a[8]) : null;

        deleteTree(work);
        Path flat = work.resolve("flat");
        Files.createDirectories(flat);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        String appPackage = packageOf(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        Map<String, Set<String>> libSymbols = new TreeMap<>(); // package -> "type name" from the AAR's R.txt
        List<String[]> compiles = new ArrayList<>();
        List<Path> libFlats = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path res = work.resolve("lib").resolve(name).resolve("res");
            if (extractRes(aar, res, libSymbols) == 0) continue;
            Path out = flat.resolve(name + ".zip");
            compiles.add(new String[] {aapt2, "compile", "--dir", res.toString(), "-o", out.toString()});
            libFlats.add(out);
        }
        libSymbols.remove(appPackage);
        Path appFlat = flat.resolve("app.zip");
        compiles.add(new String[] {aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString()});
        runAll(compiles);

        Path apk = work.resolve("resources.ap_"), symbols = work.resolve("R.txt");
        deleteTree(rJava);
        Files.createDirectories(rJava);
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
                "-I", androidJar.toString(), "--manifest", manifest.toString(), "--auto-add-overlay",
                "--java", rJava.toString(), "--output-text-symbols", symbols.toString()));
        if (assets != null && Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
        for (Path f : libFlats) { link.add("-R"); link.add(f.toString()); }
        link.add("-R"); link.add(appFlat.toString());
        run(link.toArray(new String[0]));

        int skipped = writeLibraryRs(symbols, libSymbols, rJava);

        Files.createDirectories(testConfig.getParent());
        String props = "android_merged_manifest=" + manifest.toUri() + "\n"
                + "android_resource_apk=" + apk.toUri() + "\n"
                + "android_custom_package=" + appPackage + "\n";
        Files.write(testConfig, props.getBytes(StandardCharsets.UTF_8));
        System.out.println("LinkResources: " + libFlats.size() + " libraries with res, R for " + appPackage
                + " + " + libSymbols.size() + " library packages (" + skipped
                + " R.txt symbols not in the linked table) -> " + apk);
    }

    /** Extracts res/** of one AAR to dest (fixed up for API 29 aapt2); returns the number of files written. */
    static int extractRes(Path aar, Path dest, Map<String, Set<String>> libSymbols) throws IOException {
        Map<String, byte[]> xml = new TreeMap<>();
        int n = 0;
        try (ZipFile zf = new ZipFile(aar.toFile())) {
            ZipEntry rTxt = zf.getEntry("R.txt"), man = zf.getEntry("AndroidManifest.xml");
            if (rTxt != null && rTxt.getSize() != 0 && man != null) {
                String p = packageOf(new String(zf.getInputStream(man).readAllBytes(), StandardCharsets.UTF_8));
                Set<String> keys = libSymbols.computeIfAbsent(p, k -> new TreeSet<>());
                for (String line : new String(zf.getInputStream(rTxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String[] f = line.trim().split(" ");
                    if (f.length >= 3) keys.add(f[1] + " " + f[2]);
                }
            }
            for (ZipEntry e : Collections.list(zf.entries())) {
                String name = e.getName();
                if (e.isDirectory() || !name.startsWith("res/")) continue;
                String[] parts = name.split("/");
                if (parts.length != 3) continue;
                Matcher m = VERSION_QUALIFIER.matcher(parts[1]);
                if (FIXUPS && m.find() && Integer.parseInt(m.group(1)) > MAX_API) continue;
                byte[] data = zf.getInputStream(e).readAllBytes();
                if (name.endsWith(".xml")) { xml.put(name, data); continue; }
                Path out = dest.resolve(parts[1]).resolve(parts[2]);
                Files.createDirectories(out.getParent());
                Files.write(out, data);
                n++;
            }
        }
        // <macro> (aapt2 7.0+) -> inline the value wherever @macro/NAME is used
        Map<String, String> macros = new HashMap<>();
        Map<String, String> text = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : xml.entrySet()) {
            String s = new String(e.getValue(), StandardCharsets.UTF_8);
            if (FIXUPS && e.getKey().startsWith("res/values")) {
                Matcher m = MACRO.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2));
                s = MACRO.matcher(s).replaceAll("");
                // android:lStar is API 31: keep the styleable field name, drop the framework reference
                s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            }
            text.put(e.getKey(), s);
        }
        for (Map.Entry<String, String> e : text.entrySet()) {
            String s = e.getValue();
            for (int i = 0; FIXUPS && i < 10 && s.contains("@macro/"); i++) {
                s = MACRO_REF.matcher(s).replaceAll(r -> {
                    String v = macros.get(r.group(1));
                    if (v == null) throw new IllegalStateException(aar + ": unknown macro " + r.group());
                    return Matcher.quoteReplacement(v.trim());
                });
            }
            String[] parts = e.getKey().split("/");
            Path out = dest.resolve(parts[1]).resolve(parts[2]);
            Files.createDirectories(out.getParent());
            Files.write(out, s.getBytes(StandardCharsets.UTF_8));
            n++;
        }
        return n;
    }

    /** One R.java per library package: the symbols of its R.txt, with the values of the linked table. */
    static int writeLibraryRs(Path symbols, Map<String, Set<String>> libSymbols, Path rJava) throws IOException {
        Map<String, String[]> linked = new HashMap<>(); // "type name" -> {int|int[], value}
        for (String line : Files.readAllLines(symbols, StandardCharsets.UTF_8)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) linked.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        int skipped = 0;
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String key : lib.getValue()) {
                String[] v = linked.get(key);
                if (v == null) { skipped++; continue; } // e.g. dropped -v31-only resources, or version skew
                String[] tn = key.split(" ");
                byType.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("    public static final ").append(v[0]).append(' ').append(tn[1])
                        .append(" = ").append(v[1]).append(";\n");
            }
            StringBuilder src = new StringBuilder("package ").append(lib.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            Path out = rJava.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, src.toString().getBytes(StandardCharsets.UTF_8));
        }
        return skipped;
    }

    static String packageOf(String manifest) {
        Matcher m = PACKAGE.matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /** Runs the commands a few at a time (aapt2 compile is one process per res folder). */
    static void runAll(List<String[]> commands) throws InterruptedException {
        List<String> failures = Collections.synchronizedList(new ArrayList<>());
        Iterator<String[]> it = commands.iterator();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            Thread t = new Thread(() -> {
                while (true) {
                    String[] cmd;
                    synchronized (it) { if (!it.hasNext()) return; cmd = it.next(); }
                    try { run(cmd); } catch (Exception e) { failures.add(e.getMessage()); }
                }
            });
            t.start();
            threads.add(t);
        }
        for (Thread t : threads) t.join();
        if (!failures.isEmpty()) throw new IllegalStateException(String.join("\n", failures));
    }

    static void run(String[] cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("exit " + rc + ": " + String.join(" ", cmd) + "\n" + out);
        if (!out.isBlank()) System.out.print(out);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
