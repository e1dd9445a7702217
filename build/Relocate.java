// Build tool: copies a jar while renaming packages (old/prefix/=new/prefix/ pairs), so that a library served
// under one package can be used under the package the app's code imports. Run by build/prepare.sh.
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Relocate {
    public static void main(String[] args) throws IOException {
        Map<String, String> prefixes = new LinkedHashMap<>();
        // Arguments from index 2 on are old=new prefix pairs; args[0] and args[1] are the input
        // and output jars. A LinkedHashMap keeps them in argument order.
        for (int i = 2; i < args.length; i++) {
            String[] pair = args[i].split("=");
            prefixes.put(pair[0], pair[1]);
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Prefixes are tried in argument order and the first match wins. With
                // old/prefix/=new/prefix/, old/prefix/a/B maps to new/prefix/a/B, and a name
                // matching no prefix comes back unchanged.
                for (Map.Entry<String, String> e : prefixes.entrySet()) {
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                ClassReader reader = new ClassReader(readAll(in));
                // Flag 0 makes ASM compute neither frames nor stack sizes, so the values read from
                // the input class are written back as they are.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // The entry path is renamed too: .class is stripped, the rest is mapped as an
                // internal name, and .class is added back, so old/prefix/a/B.class becomes
                // new/prefix/a/B.class.
                out.putNextEntry(new ZipEntry(remapper.map(e.getName().replace(".class", "")) + ".class"));
                out.write(writer.toByteArray());
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // ZipInputStream.read returns -1 at the end of the current entry, so this collects exactly
        // one entry's bytes.
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }
}
