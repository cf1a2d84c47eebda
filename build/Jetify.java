// Build step: rewrites android.support references in the given folder's non-androidx AARs to androidx (jetifier).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Command-line entry point whose args[0] is the root folder to scan; each matching AAR is
 * rewritten in place, so a later run skips archives whose classes.jar no longer contains the
 * support prefix.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // Files.walk descends into every subfolder, and collecting into a set leaves the
        // processing order unspecified.
        Set<Path> aars = Files.walk(Path.of(args[0])).filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toSet());
        for (Path aar : aars) {
            // Archives named androidx.* are left untouched, and so are archives whose classes.jar
            // never mentions a support package.
            if (aar.getFileName().toString().startsWith("androidx.") || !usesSupport(aar)) continue;
            // The rewritten archive is written beside the input as name.aar.jetified before it
            // replaces the original.
            File out = new File(aar + ".jetified");
            // A new processor with the default mapping config is built for each archive; it reads
            // aar and writes out.
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
                    .transform2(Set.of(new FileMapping(aar.toFile(), out)), true, false);
            // REPLACE_EXISTING is needed because the original AAR still exists at this point.
            Files.move(out.toPath(), aar, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + aar.getFileName());
        }
    }

    /**
     * An AAR without a classes.jar entry counts as not using support classes.
     */
    static boolean usesSupport(Path aar) throws Exception {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            if (zip.getEntry("classes.jar") == null) return false;
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(zip.getEntry("classes.jar")))) {
                while (jar.getNextEntry() != null) {
                    // ISO-8859-1 maps each byte to exactly one char, so slash-form class names
                    // inside class files are found by plain substring search; the first hit
                    // returns true.
                    if (new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
                }
            }
        }
        return false;
    }
}
