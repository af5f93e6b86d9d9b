import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Explodes the classes of each AAR in args[0] into args[1], and its res/ and package name into args[2]/<aar>/. */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[1]), resOut = Paths.get(args[2]);
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        for (File aar : aars) {
            String name = aar.getName().replace(".aar", "");
            try (ZipInputStream zin = new ZipInputStream(new FileInputStream(aar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        explodeJar(new ZipInputStream(zin), out, name);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                        Path p = resOut.resolve(name).resolve(n);
                        Files.createDirectories(p.getParent());
                        Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static void explodeJar(ZipInputStream jar, Path out, String aar) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.startsWith("META-INF/")) {
                if (!n.endsWith(".kotlin_module")) continue;
                n = "META-INF/" + aar + "_" + n.substring(n.lastIndexOf('/') + 1);
            }
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
