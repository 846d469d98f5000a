/*
 * Stand-in for the Tauri Android runtime's invoke: one call from the page, holding its JSON
 * arguments and, once settled, its outcome (resolved with data, or rejected with an error).
 */
package app.tauri.plugin;

public final class Invoke {
    public final String c;
    public final InvokeArgParser d = new InvokeArgParser();
    public boolean resolved;
    public JSObject data;
    public String error;

    public Invoke(String argsJson) {
        this.c = argsJson;
    }

    public <T> T a(Class<T> cls) {
        return d.e(cls, c);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        this.resolved = true;
        this.data = data;
    }

    public void c() {
        resolve();
    }

    public void d(JSObject data) {
        resolve(data);
    }

    public void b(String message, Exception e) {
        this.error = message;
    }
}
