// Run by the pom: java tools/AarPrep.java key=value... Unzips the AARs, puts their classes into target/classes
// (test AARs: test-classes), runs aapt2, writes target/AndroidManifest.xml and Robolectric's test_config.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Captures the first package attribute inside the manifest start tag, even across line breaks;
     * for example, <manifest xmlns:android="…" package="com.x"> yields com.x.
     */
    static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Each argument must contain an '='; it is split at the first one, so a value may itself
        // contain '=', and a repeated key keeps its last value.
        for (String a : args) o.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path target = Paths.get(o.get("target")), gen = Paths.get(o.get("gen")), apk = Paths.get(o.get("apk"));
        Path testClasses = Paths.get(o.get("testClasses")), appManifest = Paths.get(o.get("manifest"));
        Path manifest = target.resolve("AndroidManifest.xml"), compiled = target.resolve("aapt2");
        String aapt2 = o.getOrDefault("aapt2", "aapt2");

        // Clears old unpacked AARs so directories from an earlier run, with different index
        // prefixes, cannot linger.
        deleteTree(target.resolve("aar"));
        // Only the main AAR directories are kept, for resources, manifests and assets; test AARs
        // contribute only classes.
        List<Path> aars = unpack(Paths.get(o.get("mainAars")), target.resolve("aar/main"), Paths.get(o.get("classes")));
        unpack(Paths.get(o.get("testAars")), target.resolve("aar/test"), testClasses);

        String appPackage = packageOf(appManifest);
        // The ${applicationId} placeholder is replaced with the package read from the app manifest
        // itself.
        Files.write(manifest, new String(Files.readAllBytes(appManifest), "UTF-8")
                .replace("${applicationId}", appPackage).getBytes("UTF-8"));

        // aapt2 link takes all as overlays, lowest priority first: AARs in reverse Maven order, then the app
        deleteTree(compiled);
        Files.createDirectories(compiled);
        List<String> overlays = new ArrayList<>();
        for (Path d : aars) {
            if (!nonEmpty(d.resolve("res"))) continue;
            Path z = compiled.resolve(d.getFileName() + ".zip");
            run(aapt2, "compile", "--legacy", "--dir", d.resolve("res").toString(), "-o", z.toString());
            // Inserting at the front reverses the AAR order. For AARs A, B the list becomes [B,
            // A], then app zips follow, so a later -R overrides an earlier one.
            overlays.add(0, z.toString());
        }
        int n = 0;
        // The res value is required and holds comma-separated directories; n grows only for
        // non-empty ones, giving app-0, app-1 and so on.
        for (String r : o.get("res").split(",")) {
            if (!nonEmpty(Paths.get(r))) continue;
            Path z = compiled.resolve("app-" + n++ + ".zip");
            run(aapt2, "compile", "--dir", r, "-o", z.toString());
            overlays.add(z.toString());
        }
        Set<String> packages = new LinkedHashSet<>();
        // Insertion order follows the AAR order, and a package declared by several AARs is listed
        // once.
        for (Path d : aars) if (Files.exists(d.resolve("AndroidManifest.xml"))) packages.add(packageOf(d.resolve("AndroidManifest.xml")));
        // The app package is left out because its R class is produced by --java already.
        packages.remove(appPackage);
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt2, "link", "-o", apk.toString(), "--manifest",
                manifest.toString(), "-I", o.get("framework"), "--java", gen.toString(),
                "--auto-add-overlay", "--no-version-vectors"));
        if (!packages.isEmpty()) Collections.addAll(cmd, "--extra-packages", String.join(":", packages));
        String assets = o.get("assets");
        // App assets are added before each AAR's assets.
        if (assets != null && nonEmpty(Paths.get(assets))) Collections.addAll(cmd, "-A", assets);
        for (Path d : aars) if (nonEmpty(d.resolve("assets"))) Collections.addAll(cmd, "-A", d.resolve("assets").toString());
        for (String z : overlays) Collections.addAll(cmd, "-R", z);
        run(cmd.toArray(new String[0]));

        // Written under test classes so Robolectric finds it on the test classpath; absolute paths
        // keep it valid from any working directory.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, Arrays.asList("android_merged_manifest=" + manifest.toAbsolutePath(),
                "android_resource_apk=" + apk.toAbsolutePath(), "android_custom_package=" + appPackage));
        System.out.println("AarPrep: " + aars.size() + " main AARs, R for " + appPackage + " + " + packages.size() + " AAR packages");
    }

    static void run(String... cmd) throws Exception {
        Process p;
        try {
            // inheritIO sends aapt2 output straight to the build console; a failure to start is
            // reported as a missing binary.
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IOException(cmd[0] + " not found: apt-get install aapt android-framework-res", e);
        }
        // Any non-zero exit aborts the build with the full command line.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static List<Path> unpack(Path list, Path into, Path classesOut) throws IOException {
        // A missing or blank list file yields no AARs; otherwise paths are separated by the
        // platform path separator.
        String s = Files.exists(list) ? new String(Files.readAllBytes(list)).trim() : "";
        List<Path> dirs = new ArrayList<>();
        for (String aar : s.isEmpty() ? new String[0] : s.split(File.pathSeparator)) {
            // The two-digit index keeps Maven order and separates same-named AARs; the third entry
            // lib-1.0.aar becomes 02-lib-1.0.
            Path dir = into.resolve(String.format("%02d-%s", dirs.size(), Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "")));
            unzip(Paths.get(aar), dir, false);
            List<Path> jars = new ArrayList<>(Collections.singletonList(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> l = Files.list(dir.resolve("libs"))) { l.filter(j -> j.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            // classes.jar is unpacked first, then libs jars in sorted order; a later jar
            // overwrites any class file of the same name.
            for (Path j : jars) if (Files.exists(j)) unzip(j, classesOut, true);
            dirs.add(dir);
        }
        return dirs;
    }

    static void unzip(Path zip, Path dest, boolean skipMetaInf) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Only jars skip META-INF, so AAR metadata is kept but jar manifests do not pile
                // up in the classes folder.
                if (skipMetaInf && e.getName().startsWith("META-INF/")) continue;
                Path out = root.resolve(e.getName()).normalize();
                // Rejects entries such as ../x that would resolve outside the destination.
                if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parents are created because archives may omit directory entries.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static boolean nonEmpty(Path d) throws IOException {
        // Missing paths and plain files count as empty.
        if (!Files.isDirectory(d)) return false;
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isPresent(); }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts children before their parent, so each directory is empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
