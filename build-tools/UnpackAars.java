/*
 * Merges the compiled code of every .aar found anywhere under the first argument into one class
 * tree under the second. The AARs are handled in sorted path order. In each one, classes.jar and
 * every libs/ entry ending in .jar is read as a nested jar stream and copied out file by file. A
 * file that is already in the output is kept, so when two AARs hold the same class name, the AAR
 * whose path sorts first wins.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Explodes classes.jar and libs/*.jar of every .aar under args[0] into the directory args[1].
 * Run as a single-file source program: java build-tools/UnpackAars.java target/aar target/classes
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]);
        Path out = Paths.get(args[1]);
        Files.createDirectories(out);
        List<Path> aars = new ArrayList<>();
        try (var s = Files.walk(aarDir)) {
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        int classes = 0;
        for (Path aar : aars) {
            try (ZipFile zf = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zf.entries())) {
                    String n = e.getName();
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(zf.getInputStream(e)))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Jar manifests, module-info classes and the multi-release copies
                            // under META-INF/versions/ are left out of the merged tree.
                            if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")
                                    || cn.startsWith("META-INF/versions/")) continue;
                            // Names whose normalized path leaves the output folder, such as
                            // ../x.class, are dropped, so every write stays under it.
                            Path dest = out.resolve(cn).normalize();
                            if (!dest.startsWith(out)) continue;
                            // Files.copy without a replace option would throw on an existing file,
                            // so this check turns a duplicate into a skip.
                            if (Files.exists(dest)) continue; // first AAR wins
                            Files.createDirectories(dest.getParent());
                            Files.copy(in, dest);
                            if (cn.endsWith(".class")) classes++;
                        }
                    }
                }
            }
        }
        System.out.println("UnpackAars: " + aars.size() + " AARs, " + classes + " classes -> " + out);
    }
}
