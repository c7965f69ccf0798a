import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A library R.java that the app's sources hold (androidx/recyclerview/R.java) keeps the attribute
 * ids it was given, which Debian's aapt can't give to the same attributes (it numbers attr as type
 * 1). So that the library still reads those attributes from the layouts (app:layoutManager ...),
 * this rewrites, in the compiled XML files of resources.ap_, the ids that aapt gave those
 * attributes to the ids the held R.java names.
 *
 * Usage: java HeldRIds.java RESOURCES_AP_ APP_R_JAVA HELD_R_JAVA...
 */
public class HeldRIds {
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(-?\\w+);");

    /** name -> id of the attr class in an R.java */
    static Map<String, Integer> attrs(Path rJava) throws IOException {
        String text = Files.readString(rJava, StandardCharsets.UTF_8);
        int start = text.indexOf("class attr ");
        if (start < 0) return Map.of();
        int end = text.indexOf("public static final class ", start + 10);
        Matcher m = FIELD.matcher(end < 0 ? text.substring(start) : text.substring(start, end));
        Map<String, Integer> out = new HashMap<>();
        while (m.find()) out.put(m.group(1), Integer.decode(m.group(2)));
        return out;
    }

    public static void main(String[] args) throws IOException {
        Path apk = Path.of(args[0]);
        Map<String, Integer> app = attrs(Path.of(args[1]));
        Map<Integer, Integer> ids = new HashMap<>();
        for (int i = 2; i < args.length; i++)
            attrs(Path.of(args[i])).forEach((name, id) -> { if (app.containsKey(name)) ids.put(app.get(name), id); });
        Path out = Files.createTempFile(apk.toAbsolutePath().getParent(), "held", ".ap_");
        int changed = 0;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
             ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".xml")) changed += rewrite(data, ids);
                ZipEntry copy = new ZipEntry(e.getName());
                copy.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                zip.putNextEntry(copy);
                zip.write(data);
                zip.closeEntry();
            }
        }
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);
        System.out.println("HeldRIds: " + ids.size() + " attribute ids held, " + changed + " uses rewritten");
    }

    /** Rewrites the resource map chunk (type 0x0180) of a compiled XML file in place. */
    static int rewrite(byte[] data, Map<Integer, Integer> ids) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (data.length < 8 || b.getShort(0) != 0x0003) return 0;
        int changed = 0;
        for (int pos = b.getShort(2); pos + 8 <= data.length; pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) == 0x0180) {
                for (int p = pos + b.getShort(pos + 2); p < pos + b.getInt(pos + 4); p += 4) {
                    Integer held = ids.get(b.getInt(p));
                    if (held != null) { b.putInt(p, held); changed++; }
                }
            }
            if (b.getInt(pos + 4) <= 0) break;
        }
        return changed;
    }
}
