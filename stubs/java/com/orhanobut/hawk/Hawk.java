// Stand-in for the Hawk key-value store: SharedPreferences "Hawk2", values Java-serialized to Base64.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public final class Hawk {
    private static Context context;

    private Hawk() {
    }

    public static Builder init(Context ctx) {
        return new Builder(ctx);
    }

    public static final class Builder {
        private final Context ctx;

        Builder(Context ctx) {
            this.ctx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }

        public void build() {
            context = ctx;
        }
    }

    /**
     * Unlike the library, which throws when used before build(), this stub falls back to the
     * running application found through ActivityThread.
     */
    private static SharedPreferences prefs() {
        Context c = context;
        if (c == null) {
            try {
                c = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        if (c == null) throw new IllegalStateException("Hawk.init(context).build() was not called");
        return c.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
    }

    /** A null value removes the key. */
    public static <T> boolean put(String key, T value) {
        if (key == null) return false;
        if (value == null) return prefs().edit().remove(key).commit();
        try {
            // Values go through Java serialization, so a value that is not Serializable makes put
            // return false. The library converts values with Gson instead and does not require
            // Serializable.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            return false;
        }
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (key == null) return defaultValue;
        String s = prefs().getString(key, null);
        if (s == null) return defaultValue;
        try (ObjectInputStream in = new Input(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)))) {
            Object o = in.readObject();
            return o == null ? defaultValue : (T) o;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static final class Input extends ObjectInputStream {
        Input(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, Hawk.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
