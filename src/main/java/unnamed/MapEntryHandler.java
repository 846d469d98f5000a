/*
 * Handles one map entry in the given context (DispatchRunnable case 13).
 */
package unnamed;

import java.util.Map;

public interface MapEntryHandler {
    void handleEntry(EntryContext context, Map.Entry entry);
}
