import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Makes R.java (app + every library package that has resources) and the resource package (app.ap_) that Robolectric
 * loads, with Debian's aapt against framework-res.apk (API 29).
 * args: src/main dir, folder of unpacked AAR res (one sub-folder per AAR), build dir.
 * The support library's resources stay out (only its classes are used). Library resources are copied and patched for aapt 1 / API 29: `format` dropped from redeclared android: attrs,
 * `<id>` written as `<item type="id">`, and references to android: attrs that API 29 lacks (e.g. android:lStar) removed.
 */
public class Aapt {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern NEWER_ATTRS = Pattern.compile("android:(lStar|windowSplashScreen\\w*|dialogCornerRadius)");

    public static void main(String[] args) throws Exception {
        Path main = Paths.get(args[0]), aars = Paths.get(args[1]), out = Paths.get(args[2]);
        Path patched = out.resolve("aar-res"), gen = out.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", main.resolve("AndroidManifest.xml").toString(),
                "-S", main.resolve("res").toString()));
        List<String> packages = new ArrayList<>();
        List<Path> libs;
        try (Stream<Path> s = Files.list(aars)) { libs = s.filter(p -> Files.isDirectory(p.resolve("res")) && !p.getFileName().toString().startsWith("support-")).sorted().collect(Collectors.toList()); }
        for (Path lib : libs) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            if (!m.find() || packages.contains(m.group(1))) continue;
            packages.add(m.group(1));
            Path dest = patched.resolve(lib.getFileName()).resolve("res");
            copyPatched(lib.resolve("res"), dest);
            cmd.add("-S"); cmd.add(dest.toString());
        }
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-I", FRAMEWORK,
                "-F", out.resolve("app.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void copyPatched(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path d = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(d); continue; }
                String dir = f.getParent().getFileName().toString();
                if (dir.matches(".*-v(3[0-9])(-.*)?")) continue; // API 30+ qualified folders: aapt 1 can't link them
                if (!f.toString().endsWith(".xml")) { Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f);
                x = x.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                     .replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1")
                     .replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = Arrays.stream(x.split("\n")).filter(l -> !NEWER_ATTRS.matcher(l).find()).collect(Collectors.joining("\n"));
                Files.writeString(d, x);
            }
        }
    }
}
