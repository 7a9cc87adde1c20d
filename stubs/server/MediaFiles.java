// Local stand-in server (see LocalServer): the media files it serves, made on request. Images are
// solid-colour PNGs written by hand (java.util.zip), videos a small MP4 box file.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class MediaFiles {

    /** A width x height PNG of one colour; the colour follows from the key, so one key always looks the same. */
    public static byte[] png(String key, int width, int height) throws IOException {
        int hash = key.hashCode();
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (64 + (hash & 0x7f));
            row[2 + x * 3] = (byte) (64 + ((hash >> 8) & 0x7f));
            row[3 + x * 3] = (byte) (64 + ((hash >> 16) & 0x7f));
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(pixels, new Deflater(9));
        for (int y = 0; y < height; y++) {
            deflate.write(row);
        }
        deflate.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    public static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        stream.writeInt(data.length);
        stream.write(name);
        stream.write(data);
        stream.writeInt((int) crc.getValue());
    }

    /** A small MP4-shaped file: an ftyp box and a free box that names the key. */
    public static byte[] mp4(String key) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(out);
        byte[] brand = "isomiso2mp41".getBytes(StandardCharsets.US_ASCII);
        stream.writeInt(16 + brand.length);
        stream.writeBytes("ftyp");
        stream.writeBytes("isom");
        stream.writeInt(512);
        stream.write(brand);
        byte[] name = key.getBytes(StandardCharsets.UTF_8);
        stream.writeInt(8 + name.length);
        stream.writeBytes("free");
        stream.write(name);
        return out.toByteArray();
    }
}
