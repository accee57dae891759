package bloody.engine;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL10 of a real surface, which Robolectric does not have: it draws nothing.
 * glGenTextures hands out fresh names; every other call does nothing and returns 0, false or
 * null.
 */
public class StandInGL {
    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                new InvocationHandler() {
                    int lastName;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("glGenTextures")) {
                            int[] names = (int[]) args[1];
                            for (int i = 0; i < (Integer) args[0]; i++)
                                names[(Integer) args[2] + i] = ++lastName;
                        }
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class)
                            return false;
                        if (type == int.class)
                            return 0;
                        // glGetString and other calls returning an object give null here, where a
                        // real GL10 returns a string for a valid name.
                        return null;
                    }
                });
    }
}
