import org.objectweb.asm.*;
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Copies android/content/Context and ContextWrapper out of android-all without the hidden int getUserId(). */
public class StripHidden {
    public static void main(String[] args) throws Exception {
        try (ZipFile in = new ZipFile(args[0]); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (String name : new String[]{"android/content/Context.class", "android/content/ContextWrapper.class"}) {
                ClassReader reader = new ClassReader(in.getInputStream(in.getEntry(name)));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    public MethodVisitor visitMethod(int access, String n, String d, String s, String[] e) {
                        return n.equals("getUserId") && d.equals("()I") ? null : super.visitMethod(access, n, d, s, e);
                    }
                }, 0);
                ZipEntry entry = new ZipEntry(name);
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(writer.toByteArray());
            }
        }
    }
}
