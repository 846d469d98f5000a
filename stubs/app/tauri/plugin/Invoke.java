/*
 * Stand-in for the Tauri Android runtime's invoke: one call from the page, holding its JSON
 * arguments and, once settled, its outcome (resolved with data, or rejected with an error).
 */
package app.tauri.plugin;

public final class Invoke {
    private final String argsJson;
    private final InvokeArgParser argParser = new InvokeArgParser();
    public boolean resolved;
    public JSObject data;
    public String error;

    public Invoke(String argsJson) {
        this.argsJson = argsJson;
    }

    public <T> T parseArgs(Class<T> cls) {
        return argParser.parse(cls, argsJson);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        this.resolved = true;
        this.data = data;
    }

    public void reject(String message, Exception e) {
        this.error = message;
    }
}
