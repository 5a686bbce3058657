/*
 * One processor, built from the default mapping config, is reused for every argument: each AAR is
 * transformed into a sibling copy, which is then moved over the input.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites the support-library references of the given AARs to AndroidX, in place. Usage: Jetify AAR... */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        for (String path : args) {
            File in = new File(path);
            // The output must be a separate file, because the processor reads the input while it
            // writes.
            File out = new File(path + ".jetified");
            Set<FileMapping> files = new HashSet<>();
            files.add(new FileMapping(in, out));
            processor.transform(files, true);
            // renameTo reports failure by returning false, so this check aborts and leaves later
            // paths untouched.
            if (!out.renameTo(in)) throw new IllegalStateException("cannot replace " + in);
        }
    }
}
