/*
 * Stand-in for JSR 184 (Mobile 3D Graphics), which no package registry serves: only the members
 * that the game calls. It draws nothing in 3D, so it reads the named file whole and hands back an
 * empty Group for it, decoding no model data.
 */
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {

    public static Object3D[] load(String name) throws IOException {
        InputStream in = Loader.class.getResourceAsStream(name);
        if (in == null) throw new IOException("not found: " + name);
        try {
            // Any bytes pass; M3G's Loader throws IOException on data it cannot parse.
            while (in.read() != -1) {
            }
        } finally {
            in.close();
        }
        return new Object3D[] {new Group()};
    }
}
