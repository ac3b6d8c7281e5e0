package com.eldedor.qileji.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Plain placeholder images the backend stand-in serves: one solid shape each, as PNG bytes. */
public final class Icons {

    private static final int SIZE = 64;

    private Icons() {
    }

    /** A filled circle of the given colour ("#RRGGBB") on a transparent square. */
    public static byte[] circle(String colour) {
        int rgb = Integer.parseInt(colour.substring(1), 16);
        byte[] raw = new byte[SIZE * (SIZE * 4 + 1)];
        int i = 0;
        double centre = (SIZE - 1) / 2.0;
        for (int y = 0; y < SIZE; y++) {
            raw[i++] = 0;
            for (int x = 0; x < SIZE; x++) {
                boolean inside = Math.hypot(x - centre, y - centre) <= SIZE / 2.0 - 1;
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
                raw[i++] = (byte) (inside ? 255 : 0);
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(SIZE);
            h.writeInt(SIZE);
            h.write(new byte[]{8, 6, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(data)) {
                deflater.write(raw);
            }
            chunk(out, "IDAT", data.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
