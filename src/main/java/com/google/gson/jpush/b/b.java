/*
 * Implements u's operation a for a reader. An h is handed to its own o(); any other reader has its
 * peeked state i rewritten, or an IllegalStateException is thrown when that state is none of the
 * three accepted values. The exception text is assembled from the four z parts filled by the
 * static block.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b extends u {
    private static final String[] z;

    // Message parts are stored XOR-encoded and decoded once at class load
    static {
        String[] encoded = {"", "", "", ""};
        String[] decoded = new String[encoded.length];
        // The key depends only on the character's position modulo 5, so position 0 uses 84 and
        // position 6 uses 111; each result is interned before being stored in z.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 84;
                        break;
                    case 1:
                        key = 111;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 63;
                        break;
                }
                chars[i] = (char) (key ^ chars[i]);
                i++;
            } while (i < chars.length);
            decoded[n] = new String(chars).intern();
        }
        z = decoded;
    }

    @Override
    public final void a(a reader) {
        if (reader instanceof h) {
            ((h) reader).o();
            return;
        }
        int peeked = reader.i;
        // When i is 0, access$6200 supplies the peeked value before it is compared.
        if (peeked == 0) {
            peeked = a.access$6200(reader);
        }
        // Each accepted value is swapped for a paired one stored back in i: 13 becomes 9, 12
        // becomes 8 and 14 becomes 10.
        if (peeked == 13) {
            reader.i = 9;
            return;
        }
        if (peeked == 12) {
            reader.i = 8;
            return;
        }
        if (peeked == 14) {
            reader.i = 10;
            return;
        }
        // Any other peeked value fails, with the z parts interleaved with reader.f(), access$6700,
        // u() and q().
        throw new IllegalStateException(z[1] + reader.f() + z[0] + a.access$6700(reader) + z[2] + reader.u() + z[3] + reader.q());
    }
}
