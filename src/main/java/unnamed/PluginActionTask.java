/*
 * Runs one deferred action picked by kind through the Function0 invoke call. Kinds 0 to 2 carry an
 * AttachPlugin, a SheetDialog and an Invoke. Each of those closes the sheet and then starts a
 * picker or a capture. Kind 3 carries an instance string, the registrations database and a
 * PrefsEditor chain. It deletes that instance's rows from two databases and returns the instances
 * that are still registered.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.tauri.plugin.Invoke;

import com.mivalio.chamos.AttachPlugin;

import java.util.Set;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class PluginActionTask implements Function0 {
    /**
     * Picks the branch in invoke. Any value other than 0, 1 or 2 falls to the deletion branch, so
     * the payload fields must then hold the types that branch casts them to.
     */
    public final int kind;
    /**
     * The payload fields are untyped and are cast back in invoke according to kind. The attach
     * kinds store plugin, dialog and invoke. Kind 3 stores instance, database and prefs editor.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    // Kind 3: removes a registered instance and its keys.
    public PluginActionTask(String instance, SQLiteDatabase database, PrefsEditor authStore, Endpoint endpoint) {
        this.kind = 3;
        this.first = instance;
        this.second = database;
        this.third = authStore;
    }

    // Kinds 0 to 2: attach sheet actions.
    public PluginActionTask(AttachPlugin attachPlugin, SheetDialog dialog, Invoke invoke, int kind) {
        this.kind = kind;
        this.first = attachPlugin;
        this.second = dialog;
        this.third = invoke;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AttachPlugin attachPlugin = (AttachPlugin) this.first;
                SheetDialog dialog = (SheetDialog) this.second;
                Invoke invoke = (Invoke) this.third;
                // Each attach branch sets this flag before dismissing the dialog and launching, so
                // the flag is already true when the picker or capture starts.
                attachPlugin.selectingFromGallery = true;
                dialog.dismiss();
                attachPlugin.launchPicker(invoke, "image/*");
                return Unit.INSTANCE;
            case 1:
                AttachPlugin attachPlugin2 = (AttachPlugin) this.first;
                SheetDialog dialog2 = (SheetDialog) this.second;
                Invoke invoke2 = (Invoke) this.third;
                attachPlugin2.selectingFromGallery = true;
                dialog2.dismiss();
                attachPlugin2.launchPicker(invoke2, "*/*");
                return Unit.INSTANCE;
            case 2:
                AttachPlugin attachPlugin3 = (AttachPlugin) this.first;
                SheetDialog dialog3 = (SheetDialog) this.second;
                Invoke invoke3 = (Invoke) this.third;
                attachPlugin3.selectingFromGallery = true;
                dialog3.dismiss();
                attachPlugin3.launchCapture(invoke3);
                return Unit.INSTANCE;
            default:
                String instance = (String) this.first;
                SQLiteDatabase database = (SQLiteDatabase) this.second;
                PrefsEditor prefsEditor = (PrefsEditor) this.third;
                // The registrations row goes first, so the query below no longer sees this
                // instance among the remaining ones.
                database.delete("registrations", "instance = ?", new String[]{instance});
                // The keys table lives in another database, reached in two delegate steps: this
                // editor's delegate is a second PrefsEditor, whose delegate is the DatabaseHelper.
                PrefsEditor keyStore = (PrefsEditor) prefsEditor.delegate;
                Log.d("UnifiedPush", "Deleting WebPushKeys");
                ((DatabaseHelper) keyStore.delegate).getWritableDatabase().delete("keys", "instance = ?", new String[]{instance});
                // Grouping by instance gives one row per distinct remaining instance. For example,
                // rows A, A, B give the set {A, B}.
                Cursor query = database.query("registrations", new String[]{"instance"}, null, null, "instance", null, null);
                // Collect the remaining distinct instances.
                Set set;
                try {
                    int columnIndex = query.getColumnIndex("instance");
                    // If the column is missing, getColumnIndex gives -1 and the result is the
                    // empty set, with no rows read.
                    if (columnIndex >= 0) {
                        Sequence rows = SequencesKt.generateSequence(new CursorMapper(query, 4));
                        ColumnGetter columnGetter = new ColumnGetter(columnIndex);
                        set = SequencesKt.toMutableSet(SequencesKt.map(rows, columnGetter));
                    } else {
                        set = SetsKt.emptySet();
                    }
                } catch (Throwable e) {
                    // On failure the cursor is closed with the throwable attached, and the
                    // original throwable is rethrown. Only the success path reaches the plain
                    // close below.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query, e);
                    }
                }
                query.close();
                return set;
        }
    }
}
