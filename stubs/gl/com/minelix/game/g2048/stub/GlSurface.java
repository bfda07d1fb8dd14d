/* Stand-in for the GL surface (the renderer and the device), on the test classpath only: Robolectric
 * has no GL. It acts as the surface does: sets a GL that draws nothing, sizes the surface (the first
 * time creates the game) and draws frames. */
package com.minelix.game.g2048.stub;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GlSurface {
    private static final GL10 GL10 = (GL10) proxy(GL10.class);
    private final AndroidGraphics graphics;

    public GlSurface(AndroidApplication application, int width, int height) {
        graphics = (AndroidGraphics) application.getGraphics();
        graphics.setGL20((GL20) proxy(GL20.class));
        graphics.onSurfaceChanged(GL10, width, height);
    }

    public void drawFrame() {
        graphics.onDrawFrame(GL10);
    }

    /** Objects are created with id 1, shaders compile and link, everything else gives a default. */
    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            if (result == int.class) {
                // Every new object gets id 1, unlike a real GL, which names each one apart.
                return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
            }
            if (result == boolean.class) {
                return false;
            }
            if (result == float.class) {
                return 0f;
            }
            return result == String.class ? "" : null;
        });
    }
}
